/*
 * Gathers one field's rules, value provider, optional view provider and optional error applier,
 * then builds a ValidatedField from them. Rules keep the order in which they are added.
 */
package validation2

import android.content.Context
import android.view.View

class ValidatedFieldBuilder<T>(
    val contextProvider: () -> Context
) {

    private val rules = mutableListOf<ValidationRule<T>>()
    private var valueProvider: (() -> T)? = null
    private var viewProvider: (() -> View)? = null
    private var errorApplier: ((List<FieldError>) -> Unit)? = null

    fun ValidationRule<T>.addRule() {
        rules.add(this)
    }

    /**
     * The member extension above compiles to the same JVM signature as this method, so a separate
     * JVM name avoids the clash; both only append the rule.
     */
    @JvmName("addRuleOf")
    fun addRule(rule: ValidationRule<T>) = rule.addRule()

    fun setValueProvider(valueProvider: (() -> T)) {
        this.valueProvider = valueProvider
    }

    fun setViewProvider(viewProvider: (() -> View)) {
        this.viewProvider = viewProvider
    }

    fun setErrorApplier(errorApplier: ((List<FieldError>) -> Unit)) {
        this.errorApplier = errorApplier
    }

    /**
     * Throws IllegalStateException when no value provider was set. A missing applier becomes a
     * no-op.
     */
    fun build(): ValidatedField<T> {
        return ValidatedField(
            rules = rules,
            valueProvider = checkNotNull(valueProvider) { "Value provider must be specified" },
            viewProvider = viewProvider,
            errorApplier = errorApplier ?: { _ -> }
        )
    }
}
