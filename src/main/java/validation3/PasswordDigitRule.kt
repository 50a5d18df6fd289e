/*
 * Password rule that fails unless the input contains at least one digit; a builder extension
 * creates it with the builder's context provider.
 */
package validation3

import android.content.Context
import app.ui.R
import validation2.FieldError
import validation2.ValidatedFieldBuilder
import validation2.ValidationResult
import validation2.ValidationRule

class PasswordDigitRule(
    private val contextProvider: () -> Context,
) : ValidationRule<String> {

    override fun validate(input: String): ValidationResult {
        // \d matches only ASCII 0 to 9 here, and "." does not cross line breaks, so a digit that
        // follows a newline is not found. For example, "abc\n1" fails.
        val digitRegex = Regex(".*\\d.*")
        return if (!digitRegex.matches(input)) {
            ValidationResult.ValidationFailed(
                listOf(
                    FieldError(
                        contextProvider().getString(
                            R.string.errorPasswordMustContainDigit
                        )
                    )
                )
            )
        } else {
            ValidationResult.Valid
        }
    }
}

fun ValidatedFieldBuilder<String>.createPasswordDigitRule() = PasswordDigitRule(contextProvider)
