/*
 * Stores up to two emails in one private SharedPreferences file, one for login and one to pass on.
 * Every call picks its key from the forLogin flag, so reading, saving and clearing with the same
 * flag touch the same entry.
 */
package auth.smartlock

import android.content.Context
import androidx.core.content.edit
import option.None
import option.Option
import option.Some

private const val EMAIL_PREFERENCES = "user_email"
private const val EMAIL_PREFERENCES_FOR_LOGIN = "${EMAIL_PREFERENCES}_email_for_login"
private const val EMAIL_PREFERENCES_TO_PASS = "${EMAIL_PREFERENCES}_email_to_pass"

class EmailPreferences(context: Context) : EmailRepository {

    private val prefs = context.getSharedPreferences(EMAIL_PREFERENCES, Context.MODE_PRIVATE)

    override fun getEmail(forLogin: Boolean): Option<String> {
        // true picks the login key and false the pass key; both keys live in the same file, so
        // clearing one leaves the other in place.
        val selectedPreferences = if (forLogin) EMAIL_PREFERENCES_FOR_LOGIN else EMAIL_PREFERENCES_TO_PASS
        val email = prefs.getString(selectedPreferences, null)
        // A missing key gives None instead of null, so callers never see a null email.
        return if (email != null) Some(email) else None
    }

    override fun saveEmail(email: String, forLogin: Boolean) {
        val selectedPreferences = if (forLogin) EMAIL_PREFERENCES_FOR_LOGIN else EMAIL_PREFERENCES_TO_PASS
        // The edit helper applies the change by default rather than committing it, so the disk
        // write may finish after this returns.
        prefs.edit { putString(selectedPreferences, email) }
    }

    override fun clearEmail(forLogin: Boolean) {
        val selectedPreferences = if (forLogin) EMAIL_PREFERENCES_FOR_LOGIN else EMAIL_PREFERENCES_TO_PASS
        prefs.edit { remove(selectedPreferences) }
    }
}
