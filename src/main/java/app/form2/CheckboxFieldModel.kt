/*
 * Holds a checkbox field's selected choices, seeds them from the descriptor's stored values, and
 * hands the same holder to the group view it creates. Checks made in that view are what hasValue
 * and toAnswer later read.
 */
package app.form2

import android.content.Context
import app.form.Choice
import app.form.ChoiceGuid
import app.form.FieldAnswer
import app.form.MultipleChoiceAnswer
import app.form.ValueHolder
import app.form.ViewModelOwner
import app.model.SelroRaFormField as FieldDescriptor
import app.model.flatten

class CheckboxFieldModel(
    private val fieldDescriptor: FieldDescriptor,
) : FieldModel(fieldDescriptor) {
    override val guid = fieldDescriptor.guid
    override val title = fieldDescriptor.title
    override val required: Boolean = fieldDescriptor.isRequired
    override var position: Int = 0

    override val viewModel: ValueHolder<MutableList<Choice>?> = ValueHolder(mutableListOf())

    /**
     * Walks options in their flattened order, so the selection follows option order, not
     * stored-value order: options a, b, c with stored values [c, a] give [a, c].
     */
    init {
        if (fieldDescriptor.value.isNotEmpty()) {
            fieldDescriptor.options?.flatten()?.forEach { o ->
                if (fieldDescriptor.value.firstOrNull { it == o.value } != null) {
                    val option = Choice(o.value, o.name)
                    viewModel.value?.add(option)
                }
            }
        }
    }

    override fun createView(context: Context): ViewModelOwner<MutableList<Choice>> {
        return CheckboxGroupView(context, fieldDescriptor, viewModel)
    }

    override fun hasValue(): Boolean {
        // A null holder and an empty list both count as nothing selected.
        return !viewModel.value.isNullOrEmpty()
    }

    override fun toAnswer(): FieldAnswer {
        // A null holder is sent as an empty list.
        return MultipleChoiceAnswer(
            fieldDescriptor.guid,
            viewModel.value.orEmpty(),
        )
    }
}
