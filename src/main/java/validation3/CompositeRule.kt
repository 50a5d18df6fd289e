/*
 * Combines several rules into one rule by handing them, in the order they were given, to
 * evaluateRules together with the input.
 */
package validation3

import validation2.ValidationResult
import validation2.ValidationRule
import validation2.evaluateRules

class CompositeRule<T>(
    private vararg val ruleList: ValidationRule<T>
) : ValidationRule<T> {
    override fun validate(input: T): ValidationResult = evaluateRules(ruleList.toList(), input)
}
