/*
 * Requires non-blank input. Empty strings and whitespace-only strings both fail with the
 * must-not-be-empty message. The builder extension creates the rule from the builder's context
 * provider.
 */
package validation3

import android.content.Context
import app.ui.R
import validation2.FieldError
import validation2.ValidatedFieldBuilder
import validation2.ValidationResult
import validation2.ValidationRule

class NotEmptyRule(
    private val contextProvider: () -> Context,
) : ValidationRule<String> {

    override fun validate(input: String): ValidationResult {
        return if (input.isNotBlank()) {
            ValidationResult.Valid
        } else {
            ValidationResult.ValidationFailed(
                listOf(FieldError(contextProvider().getString(R.string.errorMustNotBeEmpty)))
            )
        }
    }
}

fun ValidatedFieldBuilder<String>.createNotEmptyRule() = NotEmptyRule(contextProvider)
