/*
 * Validates a card number by stripping non-digits and running the Luhn check. A failure yields one
 * field error, whose message comes from a Context fetched through the provider only at that point.
 */
package app.common.util

import android.content.Context
import steps.StepStrings
import validation2.FieldError
import validation2.ValidationResult
import validation2.ValidationRule

class CardNumberValidationRule(private val contextProvider: () -> Context) : ValidationRule<String> {

    override fun validate(value: String): ValidationResult {
        return if (isValidLuhnNumber(value.stripNonDigits())) {
            ValidationResult.Valid
        } else {
            ValidationResult.ValidationFailed(listOf(FieldError(contextProvider().getString(StepStrings.cardNumberErrorLabel))))
        }
    }
}
