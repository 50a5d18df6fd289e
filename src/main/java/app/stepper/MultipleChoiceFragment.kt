package app.stepper

import android.widget.CheckBox
import app.form.Form
import app.form.FormField
import app.form.MultipleChoiceField
import app.form.ValidationResult
import app.ui.binding10.ScrollListBinding
import app.ui.setVisible
import com.stepstone.stepper.VerificationError
import survey.SurveyStrings

/** The step of a multiple-choice question: one check box a choice, kept in the choices' order. */
class MultipleChoiceFragment(field: FormField, form: Form) : BaseFormStepFragment<MultipleChoiceField>(field, form) {

    override val inflater = ScrollListBinding::inflate
    override val inputBinding: ScrollListBinding get() = viewBinding as ScrollListBinding
    override fun clearState() {}

    override fun bind(field: MultipleChoiceField) {
        inputBinding.titleText.text = field.title
        inputBinding.listLayout.removeAllViews()
        field.choices.forEach { choice ->
            inputBinding.listLayout.addView(CheckBox(requireContext()).apply {
                text = choice.label
                isChecked = field.viewModel.value.orEmpty().any { it.choiceGuid == choice.choiceGuid }
                setOnCheckedChangeListener { _, _ ->
                    field.viewModel.value = field.choices.filterIndexed { i, _ ->
                        (inputBinding.listLayout.getChildAt(i) as CheckBox).isChecked
                    }
                }
            })
        }
    }

    override fun validate(): VerificationError? {
        val invalid = field.validate() !is ValidationResult.Valid
        inputBinding.footerText.setVisible(invalid)
        inputBinding.footerText.text = if (invalid) getString(SurveyStrings.fieldRequired) else null
        return if (invalid) VerificationError("") else null
    }

    override fun refresh() {}
}
