/*
 * Carries a fixed value from the descriptor together with a view that shows nothing, so the value
 * is still submitted as a string answer.
 */
package app.form2

import android.content.Context
import app.form.FieldAnswer
import app.form.StringAnswer
import app.form.ValueHolder
import app.form.ViewModelOwner
import app.model.SelroRaFormField as FieldDescriptor

class PlaceholderFieldModel(
    private val fieldDescriptor: FieldDescriptor,
) : FieldModel(fieldDescriptor) {
    override val guid = fieldDescriptor.guid
    override val title = fieldDescriptor.title
    override val required = fieldDescriptor.isRequired
    override var position = 0

    override val viewModel = ValueHolder<String?>(null)

    override fun createView(context: Context): ViewModelOwner<String> {
        return PlaceholderFieldView(viewModel, context)
    }

    override fun toAnswer(): FieldAnswer {
        return StringAnswer(fieldDescriptor.guid, viewModel.value)
    }

    init {
        // Takes the first stored value, or null when the list is empty.
        val escaped = fieldDescriptor.value.getOrNull(0)
        viewModel.value = escaped
    }

    /**
     * Always present, so even a required placeholder passes validation.
     */
    override fun hasValue() = true
}
