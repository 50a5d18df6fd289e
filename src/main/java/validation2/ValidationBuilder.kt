/*
 * Collects fields for a ValidationGroup. Each addField call runs the block on a fresh field
 * builder, builds the field and records it in call order.
 */
package validation2

import android.content.Context

class ValidationBuilder(
    private val contextProvider: () -> Context
) {
    private val fields = mutableListOf<ValidatedField<*>>()

    /**
     * Returns the built field so the caller can keep it. If the block set no value provider, build
     * throws and nothing is added.
     */
    fun <T> addField(buildLogic: ValidatedFieldBuilder<T>.() -> Unit): ValidatedField<T> {
        val fieldBuilder = ValidatedFieldBuilder<T>(contextProvider)
        buildLogic(fieldBuilder)
        return fieldBuilder.build().also {
            fields.add(it)
        }
    }

    fun <T> fieldOf(buildLogic: ValidatedFieldBuilder<T>.() -> Unit) = addField(buildLogic)

    fun addStringField(buildLogic: ValidatedFieldBuilder<String>.() -> Unit): ValidatedField<String> {
        return addField(buildLogic)
    }

    fun build() = ValidationGroup(fields)
}
