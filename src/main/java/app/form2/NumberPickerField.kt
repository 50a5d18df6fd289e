/*
 * Shows a numeric field as a number picker over fixed string steps built from the descriptor's
 * min, max and step, and stores the chosen step's text in viewModel. The picker works by position.
 * options maps an index to the displayed string, and setField maps a string back to its index. The
 * binding is rebuilt on each attach and cleared on detach.
 */
package app.form2

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.form.FieldGuid
import app.form.ValueHolder
import app.form.ViewModelOwner
import app.model.SelroRaFormField as FormFieldDescriptor
import app.ui.binding8.ViewBindingWithNumberPickerBinding
import app.ui.disable
import app.ui.show

@SuppressLint("ViewConstructor")
class NumberPickerField(
    context: Context,
    override val fieldDescriptor: FormFieldDescriptor,
    override var viewModel: ValueHolder<String?>,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FormFieldView(context, fieldDescriptor, attrs, defStyleAttr), ViewModelOwner<String>, FieldChangeObserver {

    var inputBinding: ViewBindingWithNumberPickerBinding? = null
    /**
     * Integer division sets the count: min 0, max 10 and step 3 give indices 0..3 and the strings
     * 0, 3, 6 and 9. Missing bounds default to min 0, max 10 and step 1.
     */
    private val options: Array<String> =
        (0..((fieldDescriptor.max ?: 10) - (fieldDescriptor.min ?: 0)) / (fieldDescriptor.step
            ?: 1)).map { ((fieldDescriptor.min ?: 0) + it * (fieldDescriptor.step ?: 1)).toString() }
            .toTypedArray()


    @SuppressLint("ViewConstructor")
    private fun bindView() {
        inputBinding = ViewBindingWithNumberPickerBinding.inflate(
            LayoutInflater.from(context), binding?.container, true
        )
        inputBinding?.let { binding ->

            binding.formItemValue.displayedValues = options
            // Picker values are indices into options, not the numbers themselves.
            binding.formItemValue.minValue = 0
            binding.formItemValue.maxValue = options.size - 1

            // A null or blank answer shows the first step without writing it to viewModel.
            if (viewModel.value.isNullOrBlank()) {
                binding.formItemValue.value = 0
            } else {
                viewModel.value?.let { setField(it) }
            }

            if (!fieldDescriptor.isValid) {
                fieldDescriptor.errorMessage?.let { errorText ->
                    binding.formItemError.show()
                    binding.formItemError.text = errorText
                }
            }
            render()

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

    /**
     * The value must match one of the option strings exactly, such as "6" and not "6.0".
     */
    private fun setField(value: String) {
        inputBinding?.formItemValue?.value = options.indexOf(value)
    }

    override fun setFieldValue(value: Any) {
        setField(value as String)
    }

    override fun setOnValueChangedListener(onFieldChangeListener: (FieldGuid) -> Unit) {
        // The listener is not stored, so one set while unbound is never attached.
        inputBinding?.let {
            it.formItemValue.setOnValueChangedListener { _, _, newVal ->
                viewModel.value = options[newVal]
                onFieldChangeListener(FieldGuid(fieldDescriptor.guid))
            }
        }
    }

}
