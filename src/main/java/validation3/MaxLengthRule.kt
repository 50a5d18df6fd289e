/*
 * Rejects strings longer than a fixed maximum, with a localized message that includes the limit.
 */
package validation3

import android.content.Context
import app.ui.AddressStringRes
import validation2.FieldError
import validation2.ValidationResult
import validation2.ValidationRule

class MaxLengthRule(private val context: () -> Context,
                    private val maximumLength: Int) : ValidationRule<String> {
    override fun validate(value: String): ValidationResult {
        // A length equal to the maximum passes. With a maximum of 5, "abcde" is valid and "abcdef"
        // fails.
        return if (value.length > maximumLength) {
            val errorMessage = context().getString(AddressStringRes.errorMaximumLength, maximumLength)
            val errors = listOf(FieldError(errorMessage))
            return ValidationResult.ValidationFailed(errors)
        } else ValidationResult.Valid
    }
}
