package app.form

import android.content.Context
import android.widget.EditText

/**
 * Each option is one file slot; a required field needs at least one file.
 */
class MultipleFileChoiceField(private val descriptor: FieldDescriptor) : FormField {
    override var position: Int = 0
    override val guid: String = descriptor.guid
    override val title: String = descriptor.title
    override val required: Boolean = descriptor.required
    override val viewModel: ValueHolder<List<FileChoice>?> = ValueHolder(null)
    val options: List<Choice> = descriptor.choices.orEmpty()

    override fun validate(): ValidationResult =
        if (required && viewModel.value.isNullOrEmpty()) ValidationResult.Invalid("Invalid form")
        else ValidationResult.Valid

    override fun createView(context: Context): ViewModelOwner<List<FileChoice>> =
        object : EditText(context), ViewModelOwner<List<FileChoice>> {
            override val viewModel = this@MultipleFileChoiceField.viewModel
        }

    override fun toAnswer(): FieldAnswer = MultipleFileChoiceAnswer(descriptor.guid, viewModel.value.orEmpty())
}
