package validation3

import android.util.Patterns

/**
 * The e-mail address check of EmailRule: the platform's address pattern, matched on the whole input.
 */
object EmailValidator {
    fun isValid(input: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(input).matches()
}
