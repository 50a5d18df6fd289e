/*
 * Confirmation rule: input is valid only when it exactly equals, case included, the string from
 * stringProvider. That string is fetched again on each validate call, so the current value is
 * always compared.
 */
package validation3

import android.content.Context
import app.ui.R
import validation2.FieldError
import validation2.ValidationResult
import validation2.ValidationRule

class EmailMatchRule(
    private val contextProvider: () -> Context,
    private val stringProvider: () -> String,
) : ValidationRule<String> {
    override fun validate(input: String): ValidationResult {
        return if (input == stringProvider()) {
            ValidationResult.Valid
        } else {
            ValidationResult.ValidationFailed(
                listOf(FieldError(contextProvider().getString(R.string.errorEmailNotEquals)))
            )
        }
    }
}
