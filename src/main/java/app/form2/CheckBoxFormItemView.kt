/*
 * Shows a form field as a checkbox, inflated into the base view's container each time the view is
 * attached, with the label text moved onto the checkbox. Checking stores the descriptor's first
 * value in the shared ValueHolder and unchecking stores null, then the listener is given the
 * field's guid. The checked state is captured on detach and reapplied on the next attach, because
 * the binding is dropped in between.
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
import app.ui.binding8.ViewBindingWithCheckBoxBinding
import app.ui.disableWithTint
import app.ui.hide
import app.ui.show

@SuppressLint("ViewConstructor")
class CheckBoxFormItemView(
    context: Context,
    override val fieldDescriptor: FormFieldDescriptor,
    override var viewModel: ValueHolder<String?>,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FormFieldView(context, fieldDescriptor, attrs, defStyleAttr),
    ViewModelOwner<String?>,
    FieldChangeObserver
{
    var inputBinding: ViewBindingWithCheckBoxBinding? = null

    // Null until the first detach, so the first bind falls back to the descriptor's isChecked.
    private var checkedState: Boolean? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindViews()
    }

    override fun onDetachedFromWindow() {
        // Read before the binding is cleared; afterwards the checkbox can no longer be reached.
        checkedState = inputBinding?.formItemValue?.isChecked
        inputBinding = null
        super.onDetachedFromWindow()
    }

    private fun bindViews() {
        // Inflated on every attach and attached straight into the container, so the checkbox is
        // rebuilt each time the view rejoins a window, keeping the state it had when detached.
        inputBinding = ViewBindingWithCheckBoxBinding.inflate(LayoutInflater.from(context),binding?.container, true )
        inputBinding?.let {
            setField(checkedState ?: fieldDescriptor.isChecked)

            // The error row appears only when the field is invalid and also has a message.
            if (!fieldDescriptor.isValid) {
                fieldDescriptor.errorMessage?.let { error ->
                    it.formItemError.show()
                    it.formItemError.text = error
                }
            }
            render()
            // Disabled and read-only fields are treated alike and greyed out.
            if (fieldDescriptor.isDisabled || fieldDescriptor.isReadOnly) it.formItemValue.disableWithTint()

            // The label text is shown on the checkbox itself
            it.formItemValue.text = binding?.formItemLabel?.text

            // Hidden because its text now sits on the checkbox.
            binding?.formItemLabel?.hide()

        }
    }

    private fun setField(value: Boolean) {
        inputBinding?.formItemValue?.isChecked = value

    }

    override fun setFieldValue(value: Any) {
        // Any non-Boolean value makes the cast throw.
        setField(value as Boolean)
    }

    override fun setOnValueChangedListener(onFieldChangeListener: (FieldGuid) -> Unit) {
        // Has effect only while a binding exists, so this must run after the view is attached.
        inputBinding?.formItemValue?.setOnCheckedChangeListener { _, checked ->

            viewModel.value = if (checked) fieldDescriptor.value.firstOrNull() else null
            onFieldChangeListener(FieldGuid(fieldDescriptor.guid))
        }
    }

}
