/*
 * Wraps a form field descriptor as a field model whose single String answer sits in a ValueHolder
 * seeded from the descriptor's first value. That same holder is passed to the created view and
 * read by toAnswer.
 */
package app.form2

import android.content.Context
import app.form.FieldAnswer
import app.form.StringAnswer
import app.form.ValueHolder
import app.form.ViewModelOwner
import app.model.SelroRaFormField as FormFieldDescriptor

class CheckBoxFormItem (
    private val fieldDescriptor: FormFieldDescriptor
): FieldModel(fieldDescriptor) {

    override var position: Int = 0

    override val guid = fieldDescriptor.guid

    override val title = fieldDescriptor.title

    override val required = fieldDescriptor.isRequired

    override val viewModel = ValueHolder<String?>(null)

    init {
        // getOrNull(0) leaves the holder null when the descriptor has no values, instead of
        // throwing.
        viewModel.value = fieldDescriptor.value.getOrNull(0)
    }

    /**
     * A blank string, such as only spaces, counts as no value.
     */
    override fun hasValue(): Boolean = !viewModel.value.isNullOrBlank()

    override fun createView(context: Context) : ViewModelOwner<String> {
        return InputFieldView(context, fieldDescriptor, viewModel)
    }

    override fun toAnswer(): FieldAnswer {
        return StringAnswer(
            fieldDescriptor.guid,
            viewModel.value,
        )
    }
}
