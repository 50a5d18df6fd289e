/*
 * Lets a form field accept a change listener and new values.
 */
package app.form2

import app.form.FieldGuid

interface FieldChangeObserver {

    fun setOnValueChangedListener(onFieldChangeListener: ((FieldGuid) -> Unit))

    fun setFieldValue(value: Any)

}
