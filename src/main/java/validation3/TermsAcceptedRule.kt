/*
 * Rule for a boolean consent field: true passes, and false fails with the
 * conditions-must-be-accepted message. The helper creates it from the builder's context provider.
 */
package validation3

import android.content.Context
import app.ui.R
import validation2.FieldError
import validation2.ValidatedFieldBuilder
import validation2.ValidationResult
import validation2.ValidationRule

class TermsAcceptedRule(
    private val contextProvider: () -> Context,
) : ValidationRule<Boolean> {
    override fun validate(input: Boolean): ValidationResult {
        return if (input) {
            ValidationResult.Valid
        } else {
            ValidationResult.ValidationFailed(
                listOf(FieldError(contextProvider().getString(R.string.errorConditionsMustBeAccepted)))
            )
        }
    }
}

fun ValidatedFieldBuilder<Boolean>.createTermsAcceptedRule() = TermsAcceptedRule(contextProvider)
