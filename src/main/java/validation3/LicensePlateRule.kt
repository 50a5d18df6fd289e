/*
 * Accepts blank input, or input made only of ASCII letters, digits and hyphens. Anything else gets
 * the license plate error message.
 */
package validation3

import android.content.Context
import app.ui.R
import validation2.FieldError
import validation2.ValidatedFieldBuilder
import validation2.ValidationResult
import validation2.ValidationRule

class LicensePlateRule(
    private val contextProvider: () -> Context,
) : ValidationRule<String> {

    /**
     * matches must cover the whole string: "AB-123" passes, while "AB 123" fails because of the
     * space.
     */
    private val platePattern = Regex("[a-zA-Z0-9\\-]*")

    override fun validate(input: String): ValidationResult {
        // Whitespace-only input counts as blank and passes, so it is never checked against the
        // pattern.
        return if (input.isNotBlank() && !platePattern.matches(input)) {
            ValidationResult.ValidationFailed(
                listOf(FieldError(contextProvider().getString(R.string.licensePlateNumberErrorMessage)))
            )
        } else {
            ValidationResult.Valid
        }
    }
}

fun ValidatedFieldBuilder<String>.createLicensePlateRule() = LicensePlateRule(contextProvider)
