/*
 * Accepts any non-null value, even an empty string or false, and fails on null with the
 * required-field message.
 */
package validation3

import android.content.Context
import app.ui.R
import validation2.FieldError
import validation2.ValidationResult
import validation2.ValidationRule

class RequiredRule(
    private val contextProvider: () -> Context,
) : ValidationRule<Any?> {
    override fun validate(input: Any?): ValidationResult = if(input != null) ValidationResult.Valid else ValidationResult.ValidationFailed(
        listOf(
            FieldError(
                contextProvider().getString(
                    R.string.errorRequiredField
                )
            )
        )
    )
}
