/*
 * Binds a list of rules to the value they check, together with an optional view and a callback
 * that displays errors. The value provider is called again on each validation, so results reflect
 * the value at that moment. validate only computes the result, while validateAndApply also passes
 * the result's error list to the applier.
 */
package validation2

import android.view.View

class ValidatedField<T>(private val rules: List<ValidationRule<T>>,
                       val valueProvider: () -> T,
                       val viewProvider: (() -> View)?,
                       private val errorApplier: (List<FieldError>) -> Unit) {

    /**
     * A Valid result passes an empty list, which lets the applier clear earlier errors.
     */
    fun validateAndApply(): ValidationResult {
        val result = evaluateRules(rules, valueProvider())
        errorApplier(result.toErrorList())
        return result
    }

    fun validate() = evaluateRules(rules, valueProvider())

    /**
     * Compares the rule lists, and the three function values with their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidatedField<*>) return false
        if (rules != other.rules) return false
        if (valueProvider != other.valueProvider) return false
        if (viewProvider != other.viewProvider) return false
        if (errorApplier != other.errorApplier) return false
        return true
    }

    override fun hashCode(): Int {
        var result = rules.hashCode()
        result = 31 * result + valueProvider.hashCode()
        result = 31 * result + (viewProvider?.hashCode() ?: 0)
        result = 31 * result + errorApplier.hashCode()
        return result
    }

    override fun toString(): String {
        return "Field(rules=$rules, valueProvider=$valueProvider, viewProvider=$viewProvider, errorApplier=$errorApplier)"
    }
}
