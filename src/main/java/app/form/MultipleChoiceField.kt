package app.form

import android.content.Context
import android.widget.EditText

/**
 * Any number of the choices may be picked; a required one needs at least one.
 */
class MultipleChoiceField(private val descriptor: FieldDescriptor) : FormField {
    override var position: Int = 0
    override val guid: String = descriptor.guid
    override val title: String = descriptor.title
    override val required: Boolean = descriptor.required
    override val viewModel: ValueHolder<List<Choice>?> = ValueHolder(null)
    val choices: List<Choice> = descriptor.choices.orEmpty()

    override fun validate(): ValidationResult =
        if (required && viewModel.value.isNullOrEmpty()) ValidationResult.Invalid("Invalid form")
        else ValidationResult.Valid

    override fun createView(context: Context): ViewModelOwner<List<Choice>> =
        object : EditText(context), ViewModelOwner<List<Choice>> {
            override val viewModel = this@MultipleChoiceField.viewModel
        }

    override fun toAnswer(): FieldAnswer = MultipleChoiceAnswer(descriptor.guid, viewModel.value.orEmpty())
}
