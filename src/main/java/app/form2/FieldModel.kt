/*
 * Gives field models shared validation, while each subclass decides whether a value is present.
 */
package app.form2

import app.form.FormField
import app.form.ValidationResult
import app.model.SelroRaFormField as FieldDescriptor

abstract class FieldModel(private val fieldDescriptor: FieldDescriptor) : FormField {

    /**
     * Fails only a required, enabled field with no value; a disabled required field passes even
     * when empty.
     */
    override fun validate(): ValidationResult {
        return if (fieldDescriptor.isRequired && !fieldDescriptor.isDisabled && !hasValue()) {
            ValidationResult.Invalid("Invalid form")
        } else {
            ValidationResult.Valid
        }
    }

    abstract fun hasValue(): Boolean
}
