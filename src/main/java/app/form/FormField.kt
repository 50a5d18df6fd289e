/*
 * Contract for one form field: identity, position, validation, view creation, answer and its value
 * holder.
 */
package app.form

import android.content.Context

interface FormField {
    val guid: String
    val title: String
    val required : Boolean
    var position: Int

    fun validate(): ValidationResult
    fun createView(context: Context): ViewModelOwner<*>
    fun toAnswer(): FieldAnswer
    val viewModel: ValueHolder<*>
}
