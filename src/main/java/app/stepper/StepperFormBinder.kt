/*
 * Turns each field of a form into a step screen chosen by the field's type, then installs the list
 * of screens as the stepper's adapter. While mapping, bind writes each field's one-based position
 * onto the field itself. The built list is kept in steps and replaced whole on every call, so
 * binding the same form twice builds new screens. Any field type not handled here makes bind throw
 * before the adapter is set.
 */
package app.stepper

import androidx.fragment.app.FragmentManager
import app.form.Form
import app.form.FormBinder
import app.form.MultipleChoiceField
import app.form.MultipleFileChoiceField
import app.form.SimpleChoiceField
import app.form.TextFormField
import com.stepstone.stepper.StepperLayout
import step.StepperInterface

class StepperFormBinder(private val fragmentManager: FragmentManager) : FormBinder<StepperLayout> {

    /**
     * Empty until bind runs.
     */
    private var steps = listOf<StepperInterface>()

    override fun bind(form: Form, rootView: StepperLayout) {
        //map the fields to fragments with UI implementation
        steps = form.fields.mapIndexed { index, formField ->
            formField.position = (index + 1)
            // Positions start at 1, so the first field gets 1 and the third gets 3. Each is set
            // before that field's screen is built.
            when (formField) {
                is TextFormField -> {
                    OwnerTag(
                        formField,
                        form
                    )
                }
                is SimpleChoiceField -> {
                    // The dropdown flag chooses between two screens for the same single-choice
                    // field.
                    if (formField.dropdown)
                        DropdownChoiceFragment(
                            formField,
                            form
                        )
                    else
                        SingleChoiceFragment(
                            formField,
                            form
                        )
                }
                is MultipleChoiceField -> {
                    MultipleChoiceFragment(
                        formField,
                        form
                    )
                }
                is MultipleFileChoiceField -> {
                    MultipleFileChoiceFragment(
                        formField,
                        form
                    )
                }
                else -> throw Exception()
            }
        }
        // The adapter returns these exact instances by index, so the step order follows the order
        // of form.fields.
        rootView.adapter = StepPagerAdapter(fragmentManager, rootView.context, steps)
    }

}
