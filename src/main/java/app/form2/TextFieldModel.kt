/*
 * Holds a single string value, seeded from the descriptor's first stored value, and hands the same
 * holder to the picker view it creates.
 */
package app.form2

import android.content.Context
import app.form.FieldAnswer
import app.form.StringAnswer
import app.form.ValueHolder
import app.form.ViewModelOwner
import app.model.SelroRaFormField as FieldDescriptor

class TextFieldModel(
    private val fieldDescriptor: FieldDescriptor,
) : FieldModel(fieldDescriptor) {
    override val guid = fieldDescriptor.guid
    override val title = fieldDescriptor.title
    override val required: Boolean = fieldDescriptor.isRequired
    override var position = 0

    override val viewModel = ValueHolder<String?>(null)

    override fun createView(context: Context): ViewModelOwner<String> {
        return NumberPickerField(
            context,
            fieldDescriptor,
            viewModel,
        )
    }

    /**
     * Blank text such as "  " counts as no value for required validation.
     */
    override fun hasValue(): Boolean = !viewModel.value.isNullOrBlank()

    init {
        // Null when the descriptor has no stored values.
        val escaped = fieldDescriptor.value.getOrNull(0)
        viewModel.value = escaped
    }

    /**
     * A disabled field answers null, whatever the holder contains.
     */
    override fun toAnswer(): FieldAnswer {
        return StringAnswer(
            fieldDescriptor.guid,
            if (!fieldDescriptor.isDisabled) viewModel.value else null,
        )
    }
}
