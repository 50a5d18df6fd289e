/*
 * Shows a single-choice field as a radio group with one button per choice, each tagged with its
 * choice guid. The button whose guid matches the field's stored choice starts checked. A click
 * writes that choice into the field's view model. validate reports an error only when a required
 * field fails its own validation.
 */
package app.stepper

import android.view.View
import android.widget.RadioButton
import app.databinding.FormItemSingleChoiceBinding
import app.form.Choice
import app.form.Form
import com.stepstone.stepper.VerificationError
import app.form.FormField
import app.form.SimpleChoiceField
import app.form.ValidationResult
import survey.SurveyConstants
import survey.SurveyStrings
import app.ui.hide
import app.ui.refreshView
import app.ui.show

class SingleChoiceFragment(
    field: FormField,
    form: Form
) :
    BaseFormStepFragment<SimpleChoiceField>(field, form) {

    override val inflater = FormItemSingleChoiceBinding::inflate
    override val inputBinding: FormItemSingleChoiceBinding get() = viewBinding as FormItemSingleChoiceBinding
    override fun clearState() {}

    override fun bind(field: SimpleChoiceField) {
        // Clears old buttons so rebinding does not duplicate them.
        inputBinding.radioGroup.removeAllViews()
        field.choices.forEach { choice: Choice ->
            val optionView: RadioButton = layoutInflater.inflate(SurveyConstants.choiceRadioButton, inputBinding.radioGroup, false) as RadioButton
            optionView.text = choice.label
            optionView.tag = choice.choiceGuid
            inputBinding.radioGroup.addView(optionView)
            if (field.viewModel.value != null && (field.viewModel.value!! as Choice).choiceGuid == choice.choiceGuid) {
                optionView.isChecked = true
            }
            optionView.setOnClickListener { view -> onOptionSelected(optionView, field, choice, view) }
        }
    }

    private fun onOptionSelected(optionView: RadioButton, field: SimpleChoiceField, choice: Choice, view: View) {
        // Read after the click has toggled the button. A checked radio button stays checked when
        // clicked again, so re-clicking writes the same choice once more.
        if (optionView.isChecked) {
            field.viewModel.value = choice
        }
    }

    override fun validate(): VerificationError? {
        // The required message reuses the label view and is cleared again once the field passes.
        val invalidError = field.required && field.validate() !is ValidationResult.Valid

        return if (invalidError) {
            inputBinding.labelText.show()
            inputBinding.labelText.text = getString(SurveyStrings.fieldRequired)
            VerificationError("")
        } else {
            inputBinding.labelText.hide()
            inputBinding.labelText.text = null
            null
        }
    }

    override fun refresh() {
        refreshView()
    }
}
