/*
 * Rejects strings shorter than a minimum length, with a localized message that includes the limit,
 * unless the field is optional and blank.
 */
package validation3

import android.content.Context
import app.ui.AddressStringRes
import validation2.FieldError
import validation2.ValidationResult
import validation2.ValidationRule

class MinLengthRule(private val context: () -> Context,
                    private val minimumLength: Int,
                    private val isRequired: Boolean) : ValidationRule<String> {

    override fun validate(value: String): ValidationResult {
        // an optional field may stay blank
        if(!isRequired && value.isBlank()) {
            return ValidationResult.Valid
        }
        // Length counts whitespace, so a required field with minimum 3 rejects "  " (length 2) but
        // accepts "   " (length 3). An optional field still rejects a non-blank "ab".
        return if (value.length < minimumLength) {
            val errorMessage = context().getString(AddressStringRes.errorMinimumLength, minimumLength)
            val errors = listOf(FieldError(errorMessage))
            ValidationResult.ValidationFailed(errors)
        } else ValidationResult.Valid
    }
}
