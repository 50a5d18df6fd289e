package auth.smartlock

import option.Option

/**
 * The last e-mail address the user typed: one kept for the login form, one passed between the
 * other forms.
 */
interface EmailRepository {
    fun getEmail(forLogin: Boolean = false): Option<String>

    fun saveEmail(email: String, forLogin: Boolean = false)

    fun clearEmail(forLogin: Boolean = false)
}
