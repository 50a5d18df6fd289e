/*
 * A Material text input form field that inflates its input layout on attach and drops it on
 * detach. On inflation it sets the keyboard type, hint, length limit and error from the
 * descriptor, and writes edits back into viewModel.value. Date fields get a date picker instead of
 * typing. A listener given through setOnValueChangedListener is stored and attached again after
 * each inflation, so it also works when set before the view is attached.
 */
package app.form2

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.form.FieldGuid
import app.form.ValueHolder
import app.form.ViewModelOwner
import app.form.addOnTextChanged
import app.model.SelroRaFormField
import app.ui.binding8.ViewBindingWithTextInputBinding
import app.ui.disable
import app.ui.formatDateTime
import com.google.android.material.textfield.TextInputLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import styles.DatePickerTheme

@SuppressLint("ViewConstructor")
class InputFieldView(
    context: Context,
    override val fieldDescriptor: SelroRaFormField,
    override var viewModel: ValueHolder<String?>,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FormFieldView(context, fieldDescriptor, attrs, defStyleAttr), ViewModelOwner<String>,
    FieldChangeObserver {

    /**
     * Null before attach and after detach, so every ?. call on it does nothing then.
     */
    var inputBinding: ViewBindingWithTextInputBinding? = null

    private var onValueChangedListener: ((FieldGuid) -> Unit)? = null

    /**
     * Holds the selected date that the picker callback, setFieldText and the date text watcher all
     * share.
     */
    private val birthDate: Calendar by lazy {
        Calendar.getInstance()
    }

    /**
     * Stored form of date values, e.g. "2001-03-15"; only used to parse and produce viewModel
     * values, never for display.
     */
    private val dateFormatBirthDate: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    }

    /**
     * Opens at year 2000, with month and day read from birthDate when the dialog is first built.
     */
    private val datePickerDialogBirthDate: DatePickerDialog by lazy {
        DatePickerDialog(context,
            DatePickerTheme.dialogTheme,
            { view, year, month, dayOfMonth ->
                val picked = Calendar.getInstance()
                picked.set(year, month, dayOfMonth)
                // Setting the text below fires the date watcher, which writes birthDate back to
                // viewModel in yyyy-MM-dd form.
                birthDate.time = picked.time
                inputBinding?.formItemValue?.setText(birthDate.time.formatDateTime())
            },
            2000,
            birthDate[Calendar.MONTH],
            birthDate[Calendar.DAY_OF_MONTH])
    }

    // The first touchable view of the picker switches it to the year list
    private val datePickerYearsToggle: View by lazy {
        this.datePickerDialogBirthDate.datePicker.touchables[0]
    }

    private fun bindInput() {
        val layoutInflater = LayoutInflater.from(context)

        this.inputBinding = ViewBindingWithTextInputBinding.inflate(layoutInflater, binding?.container, true)

        // Runs before any text watcher is added, so loading the stored value neither writes it
        // back nor notifies the listener.
        viewModel.value?.let {
            this.setFieldText(it)
        }

        inputBinding?.let { binding ->
            binding.formItemValue.inputType = when {
                fieldDescriptor.name == "cardnumber" -> InputType.TYPE_CLASS_NUMBER
                fieldDescriptor.type == "text" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                fieldDescriptor.type == "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                fieldDescriptor.type == "password" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                fieldDescriptor.type == "tel" -> InputType.TYPE_CLASS_PHONE
                fieldDescriptor.type == "date" -> InputType.TYPE_NULL
                else -> InputType.TYPE_CLASS_TEXT
            }

            if (fieldDescriptor.type == "password") {
                binding.formItemLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
            }

            fieldDescriptor.placeholder?.let {
                binding.formItemLayout.hint = it
            }

            fieldDescriptor.maxLength?.let {
                binding.formItemValue.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(it.toInt()))
            }

            // An error is shown only when the field is invalid and also has a message.
            if (!fieldDescriptor.isValid) {
                fieldDescriptor.errorMessage?.let {
                    binding.formItemLayout.error = it
                }
            }

            if (fieldDescriptor.type == "date") {
                // Blocks picking any date after now.
                datePickerDialogBirthDate.datePicker.maxDate = Calendar.getInstance().timeInMillis
                binding.formItemValue.apply {
                    setOnClickListener {
                        // Switching to the year list before show makes the dialog open on year
                        // selection.
                        datePickerYearsToggle.performClick()
                        datePickerDialogBirthDate.show()
                    }
                    // Not focusable, so a tap opens the picker instead of starting an edit.
                    isFocusable = false
                    isFocusableInTouchMode = false
                    isLongClickable = false
                }

                binding.formItemValue.addOnTextChanged {
                    // Ignores the shown text and stores birthDate in the stored format, since the
                    // text holds only the display form.
                    viewModel.value = dateFormatBirthDate.format(birthDate.time)
                }
            } else {
                binding.formItemValue.addOnTextChanged {
                    viewModel.value = it.toString()
                }
            }

            // The text field did not exist when the listener was first set, so it has to be hooked
            // up again here.
            onValueChangedListener?.let { setOnValueChangedListener(it) }

            this.render()

            // Applied last, after all listeners and settings are in place.
            if (fieldDescriptor.isDisabled || fieldDescriptor.isReadOnly) {
                binding.formItemValue.disable()
            }
        }
    }

    private fun setFieldText(fieldValue: String) {
        val text = when {
            // Blank date values skip parsing and are shown as they are.
            fieldDescriptor.type == "date" && fieldValue.isNotBlank() ->
                dateFormatBirthDate.parse(fieldValue)?.let {
                    birthDate.time = it
                    // Keeps the picker on the loaded date, so reopening it starts there.
                    datePickerDialogBirthDate.datePicker.updateDate(birthDate.get(Calendar.YEAR), birthDate.get(Calendar.MONTH), birthDate.get(Calendar.DAY_OF_MONTH))
                    it.formatDateTime()
                }
            else -> fieldValue
        }

        inputBinding?.formItemValue?.setText(text)
    }

    override fun setFieldValue(value: Any) {
        // A value that is not a String throws ClassCastException.
        this.setFieldText(value as String)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindInput()
    }

    override fun onDetachedFromWindow() {
        // The next attach inflates a fresh binding through bindInput.
        this.inputBinding = null
        super.onDetachedFromWindow()
    }

    override fun setOnValueChangedListener(onFieldChangeListener: ((FieldGuid) -> Unit)) {
        onValueChangedListener = onFieldChangeListener
        // Date, firstname and lastname notify on every text change, zipcode on length, and all
        // other fields when they lose focus.
        when {
            fieldDescriptor.type == "date" || fieldDescriptor.name == "firstname" || fieldDescriptor.name == "lastname" -> {
                inputBinding?.formItemValue?.addOnTextChanged {
                    onFieldChangeListener(FieldGuid(fieldDescriptor.guid))
                }
            }
            fieldDescriptor.name == "zipcode" -> {
                // Notify only once a full zip code has been typed
                inputBinding?.formItemValue?.addOnTextChanged {
                    // For example "1234" notifies, while "123" and "12345" do not.
                    if (it.length == 4) {
                        onFieldChangeListener(FieldGuid(fieldDescriptor.guid))
                    }
                }
            }
            else -> inputBinding?.formItemValue?.setOnFocusChangeListener { _, focus ->
                if (!focus) {
                    onFieldChangeListener(FieldGuid(fieldDescriptor.guid))
                }
            }
        }
    }
}
