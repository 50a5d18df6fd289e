/*
 * Base for form sections: it holds the field ids a section watches and passes every change to its
 * callback unchanged.
 */
package app.garlazo

import app.form.FieldGuid
import app.form.ViewModelOwner

open class FormSection(
    val fieldGuidList: List<FieldGuid>,
    private val onChangeCallback: (FieldGuid, Map<String, ViewModelOwner<*>>) -> Unit
) {
    fun onFieldChanged(
        fieldGuid: FieldGuid,
        fieldViewMap: Map<String, ViewModelOwner<*>>
    ) {
        onChangeCallback(fieldGuid, fieldViewMap)
    }
}
