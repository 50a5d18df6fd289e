/*
 * Accepts a string only if it equals a reference value read from a provider, and otherwise reports
 * one localized error.
 */
package validation3

import android.content.Context
import app.ui.AddressStringRes
import validation2.FieldError
import validation2.ValidationResult
import validation2.ValidationRule

class EqualityRule(private val context: () -> Context, private val stringProvider: () -> String) : ValidationRule<String> {

    override fun validate(value: String): ValidationResult {
        return when (value) {
            // The when branch compares with equals, and the provider is called on each validation,
            // so later changes to the reference value are seen.
            stringProvider() -> ValidationResult.Valid
            else -> {
                val message = context().getString(AddressStringRes.errorPasswordNotEquals)
                val errors = listOf(FieldError(message))
                ValidationResult.ValidationFailed(errors)
            }
        }
    }
}
