/*
 * Password rule that fails unless the input contains at least one ASCII lowercase letter; a
 * builder extension creates it with the builder's context provider.
 */
package validation3

import android.content.Context
import app.ui.R
import validation2.FieldError
import validation2.ValidatedFieldBuilder
import validation2.ValidationResult
import validation2.ValidationRule

class LowercaseRule(
    private val contextProvider: () -> Context,
) : ValidationRule<String> {
    override fun validate(input: String): ValidationResult {
        // matches must cover the whole input, and "." does not cross line breaks, so "ABC\nx"
        // fails. Letters outside a to z, such as "é", do not count.
        val lowercaseRegex = Regex(".*[a-z].*")
        return if (!lowercaseRegex.matches(input)) {
            ValidationResult.ValidationFailed(
                listOf(
                    FieldError(
                        contextProvider().getString(
                            R.string.errorPasswordMustContainLowercaseLetter
                        )
                    )
                )
            )
        } else {
            ValidationResult.Valid
        }
    }
}

fun ValidatedFieldBuilder<String>.createLowercaseRule() = LowercaseRule(contextProvider)
