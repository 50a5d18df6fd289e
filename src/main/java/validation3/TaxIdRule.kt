/*
 * Accepts blank input, or a tax id shaped as eight digits, a hyphen, one digit, a hyphen and two
 * digits. Anything else gets the billing tax id error message. A builder extension creates the
 * rule.
 */
package validation3

import android.content.Context
import app.ui.R
import validation2.FieldError
import validation2.ValidatedFieldBuilder
import validation2.ValidationResult
import validation2.ValidationRule

class TaxIdRule(
    private val contextProvider: () -> Context,
) : ValidationRule<String> {
    /**
     * The pattern is anchored and must match fully: "12345678-1-12" passes, while "123456781-12"
     * and "12345678-1-123" fail.
     */
    private val taxIdPattern = Regex("^[0-9]{8}-[0-9]-[0-9]{2}$")

    override fun validate(input: String): ValidationResult {
        // Whitespace-only input counts as blank and passes without the pattern check.
        return if (input.isNotBlank() && !taxIdPattern.matches(input)) {
            ValidationResult.ValidationFailed(
                listOf(
                    FieldError(
                        contextProvider().getString(
                            R.string.billingDetailsTaxIdErrorMessage
                        )
                    )
                )
            )
        } else {
            ValidationResult.Valid
        }
    }
}

fun ValidatedFieldBuilder<String>.createTaxIdRule() = TaxIdRule(contextProvider)
