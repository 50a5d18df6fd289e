/*
 * Passes only blank strings, meaning empty or whitespace. Any other text fails with an empty error
 * list, so no message is shown.
 */
package validation3

import validation2.ValidationResult
import validation2.ValidationRule

class BlankRule : ValidationRule<String> {
    override fun validate(input: String): ValidationResult {
        return if(input.isBlank()) {
            ValidationResult.Valid
        } else {
            ValidationResult.ValidationFailed(emptyList())
        }
    }
}
