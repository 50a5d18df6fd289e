/*
 * Accepts only strings made of digits, optionally preceded by one plus sign. The constructor flag
 * can make the plus sign mandatory.
 */
package validation3

import android.content.Context
import app.ui.AddressStringRes
import validation2.FieldError
import validation2.ValidationResult
import validation2.ValidationRule

class PhoneNumberRule(private val context: () -> Context,
                      private val requirePlusSign: Boolean = false) : ValidationRule<String> {
    override fun validate(value: String): ValidationResult {
        val pattern = when (requirePlusSign) {
            true -> "\\+\\d*"
            false -> "\\+?\\d*"
        }
        // Regex.matches needs the whole string to match. Because digits use *, an empty string
        // passes when the plus is optional, and a lone "+" passes in both modes.
        return if (!Regex(pattern).matches(value)) {
            val errorMessage = context().getString(AddressStringRes.errorPhoneNumberFormat)
            val errors = listOf(FieldError(errorMessage))
            ValidationResult.ValidationFailed(errors)
        } else ValidationResult.Valid
    }
}
