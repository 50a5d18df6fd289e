/*
 * Single-choice form field built from a descriptor. The view from createView and the answer from
 * toAnswer use the same ValueHolder, so a choice written through the view is what validate and
 * toAnswer see.
 */
package app.form

import android.content.Context

class SimpleChoiceField(private val descriptor: FieldDescriptor) : FormField {
    override var position: Int = 0
    override val guid: String = descriptor.guid
    override val title: String = descriptor.title
    override val required: Boolean = descriptor.required
    override val viewModel: ValueHolder<Choice?> = ValueHolder(null)
    /**
     * A null choice list from the descriptor becomes an empty list.
     */
    val choices : List<Choice> = descriptor.choices.orEmpty()
    val dropdown : Boolean = descriptor.dropdown

    override fun validate(): ValidationResult {
        return if (descriptor.required) {
            when {
                // A required field passes only when a choice is held and its guid is not blank. A
                // null value or a guid made of spaces gives Invalid.
                viewModel.value?.choiceGuid?.isNotBlank() == true -> ValidationResult.Valid
                else -> ValidationResult.Invalid("Invalid form")
            }
        } else {
            ValidationResult.Valid
        }
    }

    override fun createView(context: Context): ViewModelOwner<Choice?> {
        return FieldEditText(
            context = context, viewModel = viewModel
        )
    }

    override fun toAnswer(): FieldAnswer {
        return SingleChoiceAnswer(descriptor.guid, viewModel.value)
    }


}
