/*
 * Shows a single-choice field as a drop-down text input filled with the options from the field
 * descriptor, and keeps the picked Choice in the shared viewModel holder. bindView builds the view
 * on every attach, and detach drops the binding, so every access goes through the nullable
 * inputBinding. setOptionList can replace the options at runtime. An item click writes the picked
 * Choice to viewModel and then notifies the observer with the field's guid.
 */
package app.form2

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.form.Choice
import app.form.ChoiceGuid
import app.form.FieldGuid
import app.form.ValueHolder
import app.form.ViewModelOwner
import app.model.SelroRaFormField as FormFieldDescriptor
import app.model.SelroRaFormOption as FormFieldOption
import app.model.flatten
import app.ui.binding8.ViewBindingWithAutoCompleteBinding
import app.ui.disable
import app.ui.hide
import app.ui.show
import formrenderer.SelectFieldAdapter

@SuppressLint("ViewConstructor")
class AutoCompleteField(
    context: Context,
    override val fieldDescriptor: FormFieldDescriptor,
    override var viewModel: ValueHolder<Choice?>,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FormFieldView(context, fieldDescriptor, attrs, defStyleAttr), ViewModelOwner<Choice?>, FieldChangeObserver {

    var inputBinding: ViewBindingWithAutoCompleteBinding? = null
    /**
     * Kept so bindView can register the click listener again once a later attach has inflated a
     * fresh binding.
     */
    private var onValueChangedListener: ((FieldGuid) -> Unit)? = null
    /**
     * Created on first use and then reused across attaches, so its items survive when the binding
     * is rebuilt.
     */
    private val selectAdapter: SelectFieldAdapter by lazy {
        SelectFieldAdapter(context)
    }


    @SuppressLint("ViewConstructor")
    private fun bindView() {
        // Inflated anew on every attach into the base view's container.
        inputBinding = ViewBindingWithAutoCompleteBinding.inflate(
            LayoutInflater.from(context), binding?.container, true
        )

        inputBinding?.formItemValue?.setAdapter(this.selectAdapter)
        val options = fieldDescriptor.options.flatten()

        // With no options the input is hidden rather than filled, and setOptionList can show it
        // again later.
        if (options.isEmpty()) {
            inputBinding?.formItemValue?.hide()
        } else {
            selectAdapter.setItems(options)
        }

        if (!fieldDescriptor.isValid) {
            fieldDescriptor.errorMessage?.let { errorText ->
                inputBinding?.formItemError?.show()
                inputBinding?.formItemError?.text = errorText
            }
        }
        render()

        if (fieldDescriptor.isDisabled || fieldDescriptor.isReadOnly){
            inputBinding?.formItemValue?.disable()
        }

        // Restores the stored answer after the adapter has its items, so the index lookup can find
        // it there.
        viewModel.value?.let { setSelectedItem(it) }
        // Attaches a listener that was set before this binding existed; without this step, clicks
        // on a re-attached view would not update viewModel.
        onValueChangedListener?.let { setOnValueChangedListener(it) }
    }

    private fun clearAdapter(){

        // Detaching and re-setting the same adapter makes the input pick it up again before new
        // items arrive; this does nothing while unbound.
        inputBinding?.let { binding ->
            binding.formItemValue.setAdapter(null)
            binding.formItemValue.setAdapter(selectAdapter)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindView()
    }

    override fun onDetachedFromWindow() {
        // After this, calls that go through inputBinding do nothing until the next attach rebuilds
        // it.
        this.inputBinding = null
        super.onDetachedFromWindow()
    }

    fun setOptionList(optionList: List<FormFieldOption>){
        clearAdapter()
        selectAdapter.setItems(optionList)
        if (optionList.isNotEmpty()){
            inputBinding?.formItemValue?.show()
            // A non-empty list shows its first option in the input and stores it in viewModel,
            // so the answer is what the input shows until a click picks another.
            setSelectedItem(optionList[0])
            viewModel.value = Choice(optionList[0].value, optionList[0].name)
        } else {
            inputBinding?.formItemValue?.hide()
            viewModel.value = null
        }
    }

    private fun setSelectedItem(choice: Choice) {
        // Builds an option from the stored label and guid, so a saved Choice goes through the same
        // display and index lookup as the adapter's options.
        val option = FormFieldOption(name = choice.label, value = choice.choiceGuid)
        setSelectedItem(option)
    }

    private fun setSelectedItem(option: FormFieldOption) {
        // Passing false sets the text without filtering, so showing a value does not open a
        // filtered drop-down.
        inputBinding?.formItemValue?.setText(
            option.toString(),
            false
        )
        inputBinding?.formItemValue?.setSelection(selectAdapter.indexOfOption(option))
    }

    override fun setFieldValue(value: Any) {
        // Any value that is not a Choice throws ClassCastException.
        setSelectedItem(value as Choice)
    }

    override fun setOnValueChangedListener(onFieldChangeListener: (FieldGuid) -> Unit) {
        onValueChangedListener = onFieldChangeListener
        inputBinding?.let {
            // Installed only while bound; otherwise it waits in onValueChangedListener until
            // bindView runs.
            it.formItemValue.setOnItemClickListener { _, _, position, _ ->

                val option = selectAdapter.getItem(position)
                val newValue = Choice(option.value, option.name)

                // viewModel is written before the observer runs, so the observer reads the new
                // value.
                viewModel.value = newValue
                onFieldChangeListener(FieldGuid(fieldDescriptor.guid))
            }
        }
    }

}
