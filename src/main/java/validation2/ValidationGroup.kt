/*
 * Validates a fixed set of fields together and hooks their views, so the whole group is checked
 * again as the user interacts. Each trigger first tells an optional listener whether every field
 * passes a dry run that shows no errors. It then applies errors to the triggering field only.
 * Checkboxes trigger on click. Text fields trigger on text change and, when focusable, on focus
 * loss. Other views trigger on focus loss. bindButton uses the listener to keep a button enabled
 * only while the group is valid.
 */
package validation2

import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import app.ui.disableWithTint
import app.ui.enableAndClearTint
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText

class ValidationGroup(
    private val fields: List<ValidatedField<*>>
) {

    /**
     * A dry run calls validate, so no errors are shown. Otherwise every field shows its errors,
     * because reduce consumes the whole sequence. Throws if the group has no fields.
     */
    fun collectErrors(isDryRun: Boolean = false): ValidationResult {
        return fields.asSequence()
            .map { if (isDryRun) it.validate() else it.validateAndApply() }
            .reduce { acc, validationResult -> toResult(acc.toErrorList() + validationResult.toErrorList()) }
    }

    /**
     * Fields without a view provider get no listener. The provider is called once here, and the
     * view it returns is the one that gets hooked.
     */
    fun setValidationListener(listener: ((Boolean) -> Unit)? = null ) {
        fields.forEach { field ->
            val view = field.viewProvider?.invoke()

            when {
                view is CheckBox -> view.setOnClickListener { handleClick(listener, this, field, it)  }
                // TextInputEditText and MaterialAutoCompleteTextView both extend EditText, so the
                // cast below holds for all three. The int-valued focusable exists only from API
                // 26, so on older versions textOnly is false.
                view is EditText ||
                        view is TextInputEditText ||
                        view is MaterialAutoCompleteTextView -> {
                    // Views that cannot take focus are validated on every text change instead of on focus loss
                    val textOnly = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                            view.focusable == View.NOT_FOCUSABLE
                    attachTextListener(field, view as EditText, listener, textOnly)
                    if (!textOnly) attachFocusListener(field, view, listener)
                }
                view != null -> attachFocusListener(field, view, listener)
            }
        }
    }

    /**
     * Removes the click listener from checkboxes and the focus listener from every other hooked
     * view.
     */
    fun clearListeners() {
        fields.forEach { field ->
            field.viewProvider?.invoke()?.let { view ->
                when (view) {
                    is CheckBox -> view.setOnClickListener(null)
                    else -> view.setOnFocusChangeListener(null)
                }
            }
        }
    }

    fun bindButton(button: Button) {
        // Starts disabled, so the button stays off until an interaction reports the group valid.
        button.disableWithTint()
        setValidationListener { isValid ->
            if (isValid) button.enableAndClearTint() else button.disableWithTint()
        }
    }

    companion object {
        /**
         * The group-wide dry run is reported before this field shows its own errors; the clicked
         * view itself is not used.
         */
        private fun handleClick(listener: ((Boolean) -> Unit)?,
                                group: ValidationGroup, field: ValidatedField<*>, view: View) {
            listener?.invoke(group.collectErrors(true) == ValidationResult.Valid)
            field.validateAndApply()
        }

        private fun handleFocusChange(listener: ((Boolean) -> Unit)?,
                                      group: ValidationGroup,
                                      field: ValidatedField<*>,
                                      view: View,
                                      hasFocus: Boolean) {
            // Gaining focus does nothing; checks run only when the view loses focus.
            if (!hasFocus) {
                listener?.invoke(group.collectErrors(true) == ValidationResult.Valid)
                field.validateAndApply()
            }
        }
    }

    private fun attachFocusListener(
        field: ValidatedField<*>,
        view: View,
        listener: ((Boolean) -> Unit)?
    ) {
        view.setOnFocusChangeListener { view, hasFocus ->
            handleFocusChange(listener, this, field, view, hasFocus)
        }
    }

    private fun attachTextListener(
        field: ValidatedField<*>,
        text: EditText,
        listener: ((Boolean) -> Unit)?,
        textOnly: Boolean
    ) {
        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Every edit reports group validity. This field's own errors show on each edit
                // only for text-only views; other text fields show them on focus loss.
                listener?.invoke(collectErrors(true) == ValidationResult.Valid)
                if (textOnly) {
                    field.validateAndApply()
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }
}
