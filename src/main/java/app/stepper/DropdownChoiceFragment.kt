package app.stepper

import android.widget.ArrayAdapter
import app.form.Form
import app.form.FormField
import app.form.SimpleChoiceField
import app.form.ValidationResult
import app.ui.binding10.DropdownFieldBinding
import com.stepstone.stepper.VerificationError
import survey.SurveyStrings

/** The step of a single-choice question shown as a dropdown. */
class DropdownChoiceFragment(field: FormField, form: Form) : BaseFormStepFragment<SimpleChoiceField>(field, form) {

    override val inflater = DropdownFieldBinding::inflate
    override val inputBinding: DropdownFieldBinding get() = viewBinding as DropdownFieldBinding
    override fun clearState() {}

    override fun bind(field: SimpleChoiceField) {
        inputBinding.inputLayout.hint = field.title
        with(inputBinding.autoCompleteField) {
            setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, field.choices.map { it.label }))
            setText(field.viewModel.value?.label, false)
            setOnItemClickListener { _, _, position, _ -> field.viewModel.value = field.choices[position] }
        }
    }

    override fun validate(): VerificationError? {
        val invalid = field.validate() !is ValidationResult.Valid
        inputBinding.inputLayout.error = if (invalid) getString(SurveyStrings.fieldRequired) else null
        return if (invalid) VerificationError("") else null
    }

    override fun refresh() {}
}
