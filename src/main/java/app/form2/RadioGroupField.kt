/*
 * Shows a single-choice field as a radio group with one button per flattened option, and keeps the
 * checked Choice in the shared viewModel. optionIds links each Choice to its button id and serves
 * both directions. setField checks the button for a given Choice, and the checked-change listener
 * maps the checked id back to a Choice. Buttons are built on every attach, and detach drops the
 * binding.
 */
package app.form2

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RadioButton
import app.form.Choice
import app.form.ChoiceGuid
import app.form.FieldGuid
import app.form.ValueHolder
import app.form.ViewModelOwner
import app.model.SelroRaFormField as FormFieldDescriptor
import app.model.flatten
import app.ui.binding8.ViewBindingWithRadioGroupBinding
import app.ui.disable
import app.ui.disableWithTint
import app.ui.inflate
import app.ui.show
import layouts.AppBarLayoutFactory

@SuppressLint("ViewConstructor")
class RadioGroupField(
    context: Context,
    override val fieldDescriptor: FormFieldDescriptor,
    override var viewModel: ValueHolder<Choice?>,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FormFieldView(context, fieldDescriptor, attrs, defStyleAttr), ViewModelOwner<Choice?>, FieldChangeObserver {

    var inputBinding: ViewBindingWithRadioGroupBinding? = null
    /**
     * Entries are written on every bind and never cleared, and lookups depend on Choice equality.
     */
    private val optionIds = mutableMapOf<Choice, Int>()


    @SuppressLint("ViewConstructor")
    private fun bindView() {
        inputBinding = ViewBindingWithRadioGroupBinding.inflate(
            LayoutInflater.from(context), binding?.container, true
        )
        inputBinding?.let { binding ->

            fieldDescriptor.options.flatten().forEach { option ->
                val radioButton = context.inflate<RadioButton>(AppBarLayoutFactory.radioButtonLayout, binding.formItemValue, false) as RadioButton
                radioButton.text = option.name
                radioButton.tag = option.value
                val choice = Choice(option.value, option.name)
                // A button is disabled when its own option is disabled or when the whole field is
                // disabled or read-only.
                if (option.isDisabled || fieldDescriptor.isDisabled || fieldDescriptor.isReadOnly){
                    radioButton.disableWithTint()
                }
                binding.formItemValue.addView(radioButton)
                optionIds[choice] = radioButton.id
            }

            if (!fieldDescriptor.isValid) {
                fieldDescriptor.errorMessage?.let { errorText ->
                    binding.formItemError.show()
                    binding.formItemError.text = errorText
                }
            }
            // Runs after the loop, because setField needs the button ids that the loop records in
            // optionIds.
            viewModel.value?.let { setField(it) }

            render()
            // Disables the group itself as well as the per-button tinting done above.
            if (fieldDescriptor.isDisabled || fieldDescriptor.isReadOnly){
                binding.formItemValue.disable()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindView()
    }

    override fun onDetachedFromWindow() {
        this.inputBinding = null
        super.onDetachedFromWindow()
    }

    private fun setField(value: Choice) {
        // A Choice with no entry leaves the current check unchanged.
        optionIds[value]?.let { inputBinding?.formItemValue?.check(it) }
    }

    override fun setFieldValue(value: Any) {
        setField(value as Choice)
    }

    override fun setOnValueChangedListener(onFieldChangeListener: (FieldGuid) -> Unit) {
        inputBinding?.let {
            // Attached only while bound; the listener is not kept for later binds.
            it.formItemValue.setOnCheckedChangeListener { _, selectedIds ->
                run {
                    // Looks up the Choice for the checked id. When no button matches, such as the
                    // -1 reported by a cleared group, the answer becomes null.
                    val newValue: Choice? = optionIds.filterValues { it == selectedIds }
                        .keys.elementAtOrNull(0)
                    viewModel.value = newValue
                    onFieldChangeListener(FieldGuid(fieldDescriptor.guid))
                }
            }
        }
    }

}
