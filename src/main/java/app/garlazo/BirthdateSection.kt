/*
 * Shows or hides the parentname, parentid and parentagreement fields based on the birthdate
 * field's value. The handler parses the value as yyyy-MM-dd in the default locale. Text that fails
 * to parse hides all three fields. A parsed date is compared with the moment eighteen years before
 * now to choose between show and hide. A missing birthdate value leaves the fields untouched, and
 * any of the three fields absent from the map is skipped.
 */
package app.garlazo

import android.view.View
import app.form.FieldGuid
import app.form.ViewModelOwner
import app.ui.hide
import app.ui.show
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BirthdateSection : FormSection(
    listOf(FieldGuid("birthdate")),
    BirthdateChangeHandler
) {
    private object BirthdateChangeHandler : (FieldGuid, Map<String, ViewModelOwner<*>>) -> Unit {
        override fun invoke(fieldGuid: FieldGuid, fieldViewMap: Map<String, ViewModelOwner<*>>) {
            validateBirthdate(fieldGuid.guid, fieldViewMap)
        }

        private fun validateBirthdate(
            fieldGuid: String,
            fieldViewMap: Map<String, ViewModelOwner<*>>
        ) {
            (fieldViewMap["birthdate"]?.viewModel?.value as String?)?.let { birthdate ->
                try {
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(birthdate)

                } catch (exc: ParseException) {
                    fieldViewMap["parentname"]?.let { form -> (form as View).hide() }
                    fieldViewMap["parentid"]?.let { form -> (form as View).hide() }
                    fieldViewMap["parentagreement"]?.let { form -> (form as View).hide() }
                    // Turns a parse failure into null, so the age check below is skipped once the
                    // fields are hidden.
                    null
                }?.let {
                    val birthday = Calendar.getInstance()
                    val adultAge = Calendar.getInstance()
                    birthday.time = it
                    // The cutoff is now minus 18 years, keeping the current time of day, while the
                    // parsed birthday is at midnight. On the 18th birthday the birthday is
                    // therefore before the cutoff, so the fields are hidden.
                    adultAge.add(Calendar.YEAR, -18)

                    // Parent fields are shown only for users younger than 18
                    if (birthday.after(adultAge)) {
                        fieldViewMap["parentname"]?.let { form -> (form as View).show() }
                        fieldViewMap["parentid"]?.let { form -> (form as View).show() }
                        fieldViewMap["parentagreement"]?.let { form -> (form as View).show() }
                    } else {
                        fieldViewMap["parentname"]?.let { form -> (form as View).hide() }
                        fieldViewMap["parentid"]?.let { form -> (form as View).hide() }
                        fieldViewMap["parentagreement"]?.let { form -> (form as View).hide() }
                    }
                }
            }
        }
    }
}
