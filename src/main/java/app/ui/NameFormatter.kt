package app.ui

import android.content.res.Resources
import com.obrevik.common.user.domain.model.Profile
import permissions.isNotHungarian

class NameFormatter {
    companion object {
        fun formatProfileInitials(resources: Resources, profile: Profile): String =
            formatInitials(resources, profile.firstName, profile.lastName)

        /**
         * take(1) yields an empty string for an empty name, so blank names produce one or zero
         * initials rather than failing.
         */
        fun formatInitials(resources: Resources, firstName: String, lastName: String): String {
            val configuration = resources.configuration

            // For "Anna" and "Kovacs" this gives "AK" in non-Hungarian configurations and "KA"
            // otherwise.
            return if (configuration.isNotHungarian()) {
                // Western initials:
                // Use the initial of the firstname, followed by the initial of the lastname.
                firstName.take(1) + lastName.take(1)
            } else {
                // The initials format is Eastern.
                // Use the initial of the lastname, followed by the initial of the firstname.
                lastName.take(1) + firstName.take(1)
            }
        }
    }
}
