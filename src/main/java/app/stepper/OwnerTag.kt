package app.stepper

import androidx.core.widget.doAfterTextChanged
import app.form.Form
import app.form.FormField
import app.form.TextFormField
import app.form.ValidationResult
import app.ui.binding10.TextInputBinding
import com.stepstone.stepper.VerificationError
import survey.SurveyStrings

/** The step of a free-text question. */
class OwnerTag(field: FormField, form: Form) : BaseFormStepFragment<TextFormField>(field, form) {

    override val inflater = TextInputBinding::inflate
    override val inputBinding: TextInputBinding get() = viewBinding as TextInputBinding
    override fun clearState() {}

    override fun bind(field: TextFormField) {
        inputBinding.inputLayout.hint = field.title
        inputBinding.inputEditText.setText(field.viewModel.value)
        inputBinding.inputEditText.doAfterTextChanged { field.viewModel.value = it?.toString() }
    }

    override fun validate(): VerificationError? {
        val invalid = field.validate() !is ValidationResult.Valid
        inputBinding.inputLayout.error = if (invalid) getString(SurveyStrings.fieldRequired) else null
        return if (invalid) VerificationError("") else null
    }

    override fun refresh() {}
}
