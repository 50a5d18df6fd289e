/*
 * Password rule that fails unless the input contains at least one ASCII uppercase letter; a
 * builder extension creates it with the builder's context provider.
 */
package validation3

import android.content.Context
import app.ui.R
import validation2.FieldError
import validation2.ValidatedFieldBuilder
import validation2.ValidationResult
import validation2.ValidationRule

class UppercaseRule(
    private val contextProvider: () -> Context,
) : ValidationRule<String> {

    override fun validate(input: String): ValidationResult {
        // matches must cover the whole input, and "." does not cross line breaks, so "abc\nX"
        // fails. Letters outside A to Z, such as "É", do not count.
        val uppercaseRegex = Regex(".*[A-Z].*")
        return if (!uppercaseRegex.matches(input)) {
            ValidationResult.ValidationFailed(
                listOf(
                    FieldError(
                        contextProvider().getString(
                            R.string.errorPasswordMustContainUppercaseLetter
                        )
                    )
                )
            )
        } else {
            ValidationResult.Valid
        }
    }
}

fun ValidatedFieldBuilder<String>.createUppercaseRule() = UppercaseRule(contextProvider)
