/*
 * Draws one checkbox per flattened option inside the shared field layout and keeps the shared
 * choice list in step with the boxes. On attach, the base layout is inflated first, then the
 * options, any error text and the stored selection. Each box carries its option value as a tag,
 * and optionsByValue uses that value to find the box's Choice. A change flows from a box's
 * listener into toggleOption and then to the field-change callback.
 */
package app.form2

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.CompoundButton
import app.form.Choice
import app.form.ChoiceGuid
import app.form.FieldGuid
import app.form.ValueHolder
import app.form.ViewModelOwner
import app.ui.binding8.ViewBindingWithTextAndLinearBinding
import app.ui.children
import app.ui.disable
import app.ui.disableWithTint
import app.ui.inflate
import app.ui.show
import app.model.SelroRaFormField as FieldDescriptor
import app.model.flatten
import resources.FormLayouts

@SuppressLint("ViewConstructor")
class CheckboxGroupView(
    context: Context,
    override val fieldDescriptor: FieldDescriptor,
    override var viewModel: ValueHolder<MutableList<Choice>?>,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FormFieldView(context, fieldDescriptor, attrs, defStyle),
    ViewModelOwner<MutableList<Choice>>,
    FieldChangeObserver {

    var inputBinding: ViewBindingWithTextAndLinearBinding? = null

    /**
     * Filled while the boxes are inflated and keyed by option value, which is also each box's tag.
     */
    private val optionsByValue = mutableMapOf<String, Choice>()

    /**
     * Flips membership instead of reading the checked state: an absent choice is added, and a
     * present one is removed at its indexOf position. The value must be the tag of an inflated
     * box, or the lookup throws.
     */
    private fun toggleOption(value: String) {
        val option = optionsByValue[value]!!
        val index = viewModel.value?.indexOf(option) ?: -1
        if (index == -1) {
            viewModel.value?.add(option)
        } else {
            viewModel.value?.removeAt(index)
        }
    }

    private fun inflateOptions() {
        inputBinding = ViewBindingWithTextAndLinearBinding.inflate(
            LayoutInflater.from(context),
            this@CheckboxGroupView.binding?.container,
            true,
        )

        inputBinding?.run {
            fieldDescriptor.options.flatten().map { option ->
                context.inflate<CheckBox>(
                    FormLayouts.checkboxItem,
                    this@run.formItemValue,
                    false,
                ).apply {
                    this as CheckBox
                    text = option.name
                    tag = option.value
                    optionsByValue[option.value] = Choice(option.value, option.name)

                    // A box is greyed out when its own option is disabled or the whole field is
                    // disabled or read-only.
                    if (option.isDisabled || fieldDescriptor.isDisabled || fieldDescriptor.isReadOnly) {
                        disableWithTint()
                    }
                }
            }.forEach {
                this@run.formItemValue.addView(it)
            }

            // The error line shows only for an invalid field that also has a message.
            if (!fieldDescriptor.isValid) {
                fieldDescriptor.errorMessage?.let {
                    this@run.formItemError.run {
                        show()
                        text = it
                    }
                }
            }

            // Checks the boxes for choices the holder already has, such as those seeded by the
            // model.
            viewModel.value?.let { setFields(it) }

            render()

            if (fieldDescriptor.isDisabled || fieldDescriptor.isReadOnly) {
                this@run.formItemValue.disable()
            }
        }
    }

    private fun onOptionChecked(
        onFieldChangeListener: (FieldGuid) -> Unit,
        compoundButton: CompoundButton,
        isChecked: Boolean,
    ) {
        toggleOption(compoundButton.tag.toString())
        onFieldChangeListener(FieldGuid(fieldDescriptor.guid))
    }

    private fun setFields(value: List<Choice>) {
        // Unchecks every box first so that the checked set matches value exactly; a choice with no
        // box of that tag is skipped.
        inputBinding?.formItemValue?.children()?.forEach {
            (it as CheckBox).isChecked = false
        }

        value.map { choice ->
            inputBinding?.formItemValue?.findViewWithTag<CheckBox?>(choice.choiceGuid)
        }.filterNotNull().forEach {
            it.isChecked = true
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Must come after super, which inflates the base layout whose container this adds to.
        inflateOptions()
    }

    override fun onDetachedFromWindow() {
        inputBinding = null

        super.onDetachedFromWindow()
    }

    override fun setOnValueChangedListener(onFieldChangeListener: (FieldGuid) -> Unit) {
        inputBinding?.run {
            // Only boxes already inflated get the listener; each change toggles that option and
            // then reports this field's guid.
            formItemValue?.children()?.forEach {
                (it as CheckBox).setOnCheckedChangeListener { compoundButton, b ->
                    onOptionChecked(
                        onFieldChangeListener,
                        compoundButton,
                        b,
                    )
                }
            }
        }
    }

    override fun setFieldValue(value: Any) {
        // Expects a list of Choice; any other type fails the cast.
        setFields(value as List<Choice>)
    }
}
