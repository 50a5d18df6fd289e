package validation3

import validation2.ValidationResult
import validation2.ValidationRule
import validation2.firstError

class CompositeRule2<T>(vararg ruleList: ValidationRule<T>) : ValidationRule<T> {

    private val rules = ruleList

    // the blank check runs before the given rules; the first error wins
    override fun validate(value: T): ValidationResult {
        // The rule list is rebuilt on each call, so the nested rules see the same value after the
        // blank check.
        val rules2 = listOf(BlankRule() as ValidationRule<T>, CompositeRule(*rules))
        return firstError(rules2, value)
    }
}
