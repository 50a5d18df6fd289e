/*
 * Accepts a date only if it lies at least one whole day before now; otherwise it returns a single
 * localized error.
 */
package validation3

import android.content.Context
import app.ui.AddressStringRes
import java.util.Date
import validation2.FieldError
import validation2.ValidationResult
import validation2.ValidationRule

class DateInPastRule(private val context: () -> Context) : ValidationRule<Date> {

    override fun validate(value: Date): ValidationResult {
        val today = Date()
        // difference in whole days
        val difference = (today.time - value.time) / (1000 * 60 * 60 * 24)
        return if (difference > 0) ValidationResult.Valid
        else {
            val error = FieldError(context().getString(AddressStringRes.errorDateMustBeInPast))
            val errors = listOf(error)
            ValidationResult.ValidationFailed(errors)
        }
    }
}
