/*
 * Holds a drop-down field's single Choice answer and passes the same holder to the
 * AutoCompleteField it creates, so clicks and setOptionList updates there reach toAnswer.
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

class SelectFieldModel(private val fieldDescriptor: FormFieldDescriptor) : FieldModel(fieldDescriptor) {
    private val key = fieldDescriptor.guid

    override val viewModel: ValueHolder<Choice?> = ValueHolder(null)

    override val title = fieldDescriptor.title
    override val required = fieldDescriptor.isRequired
    override fun createView(context: Context): ViewModelOwner<Choice?> {
        return AutoCompleteField(context, this.fieldDescriptor, this.viewModel)
    }

    val isRequired = required

    override fun hasValue(): Boolean {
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

    /**
     * viewModel is declared earlier, so the holder already exists when this runs. Only the first
     * stored value is matched against the flattened options, the last matching option wins, and no
     * match leaves the answer null.
     */
    init {
        fieldDescriptor.value.getOrNull(0)?.let { value ->
            fieldDescriptor.options?.flatten()?.forEach {
                if (it.value == value){
                    viewModel.value = Choice(it.value, it.name)
                }
            }
        }
    }
}
