/*
 * Holds a string answer and shows it through a CheckBoxFormItemView that shares the same holder.
 * The stored value is loaded only when the descriptor is checked.
 */
package app.form2

import android.content.Context
import app.form.FieldAnswer
import app.form.StringAnswer
import app.form.ValueHolder
import app.form.ViewModelOwner
import app.model.SelroRaFormField as FormFieldDescriptor

class TextFieldModel2(private val fieldDescriptor: FormFieldDescriptor) : FieldModel(fieldDescriptor) {
    private val key = fieldDescriptor.guid

    override val viewModel: ValueHolder<String?> = ValueHolder(null)

    override val title = fieldDescriptor.title
    override val required = fieldDescriptor.isRequired

    override fun createView(context: Context): ViewModelOwner<String?> {
        return CheckBoxFormItemView(context, this.fieldDescriptor, this.viewModel)
    }

    val isRequired = required

    override fun hasValue(): Boolean {
        // Blank text counts as no answer, but toAnswer still sends the text as it is.
        return !viewModel.value.isNullOrBlank()
    }

    override val guid: String get() = key

    override fun toAnswer(): FieldAnswer {
        return StringAnswer(guid = fieldDescriptor.guid, answer = viewModel.value)
    }

    override var position: Int = 0

    init {
        viewModel.value =
            if (fieldDescriptor.isChecked) fieldDescriptor.value.getOrNull(0) else null
    }
}
