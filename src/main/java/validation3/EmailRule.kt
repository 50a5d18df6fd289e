/*
 * Checks input with EmailValidator and returns the invalid-email message on failure. One extension
 * builds the rule from a builder's context provider, and the other exposes the same check directly
 * on a String.
 */
package validation3

import android.content.Context
import app.ui.R
import validation2.FieldError
import validation2.ValidationResult
import validation2.ValidationRule

class EmailRule(
    private val contextProvider: () -> Context,
) : ValidationRule<String> {
    override fun validate(input: String): ValidationResult {
        return if (EmailValidator.isValid(input)) {
            ValidationResult.Valid
        } else {
            ValidationResult.ValidationFailed(
                listOf(FieldError(contextProvider().getString(R.string.errorInvalidEmail)))
            )
        }
    }
}

fun validation2.ValidatedFieldBuilder<String>.emailRule() = EmailRule(contextProvider)

fun String.isValidEmail() = EmailValidator.isValid(this)
