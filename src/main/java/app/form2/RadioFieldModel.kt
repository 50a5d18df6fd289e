/*
 * Holds a radio-button field's single Choice answer and passes the same holder to the
 * RadioGroupField it creates, so selections made in the view reach toAnswer.
 */
package app.form2

import android.content.Context
import app.form.Choice
import app.form.ChoiceGuid
import app.form.FieldAnswer
import app.form.SingleChoiceAnswer
import app.form.ValueHolder
import app.form.ViewModelOwner
import app.model.SelroRaFormField as FormFieldDescriptor
import app.model.flatten

class RadioFieldModel(private val fieldDescriptor: FormFieldDescriptor) : FieldModel(fieldDescriptor) {
    private val key = fieldDescriptor.guid

    override val viewModel: ValueHolder<Choice?> = ValueHolder(null)

    override val title = fieldDescriptor.title
    override val required = fieldDescriptor.isRequired

    init {
        // Only the first stored value is used, and it is matched against the flattened options by
        // value. If several options match, the last one is kept, and with no match the answer
        // stays null.
        fieldDescriptor.value.getOrNull(0)?.let { value ->
            fieldDescriptor.options?.flatten()?.forEach {
                if (it.value == value){
                    viewModel.value = Choice(it.value, it.name)
                }
            }
        }
    }

    override fun createView(context: Context): ViewModelOwner<Choice?> {
        return RadioGroupField(context, this.fieldDescriptor, this.viewModel)
    }

    val isRequired = required

    override fun hasValue(): Boolean {
        // Any non-null Choice counts as an answer.
        return viewModel.value != null
    }

    override val guid: String get() = key

    override fun toAnswer(): FieldAnswer {
        return SingleChoiceAnswer(
            guid = fieldDescriptor.guid,
            answer = viewModel.value
        )
    }

    override var position: Int = 0
}
