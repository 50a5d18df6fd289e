package app.form

import android.content.Context
import android.widget.EditText

/**
 * A free-text question; a required one needs non-blank text.
 */
class TextFormField(private val descriptor: FieldDescriptor) : FormField {
    override var position: Int = 0
    override val guid: String = descriptor.guid
    override val title: String = descriptor.title
    override val required: Boolean = descriptor.required
    override val viewModel: ValueHolder<String?> = ValueHolder(null)

    override fun validate(): ValidationResult =
        if (required && viewModel.value.isNullOrBlank()) ValidationResult.Invalid("Invalid form")
        else ValidationResult.Valid

    override fun createView(context: Context): ViewModelOwner<String?> =
        object : EditText(context), ViewModelOwner<String?> {
            override val viewModel = this@TextFormField.viewModel
        }

    override fun toAnswer(): FieldAnswer = StringAnswer(descriptor.guid, viewModel.value)
}
