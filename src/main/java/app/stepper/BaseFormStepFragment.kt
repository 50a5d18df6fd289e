package app.stepper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.form.Form
import app.form.FormField
import app.ui.BaseFragment
import com.obrevik.budapest13.R
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError
import step.StepperInterface

/**
 * One question of a form as a stepper step: the stepper leaves the step only when validate gives
 * no error.
 */
abstract class BaseFormStepFragment<T : FormField>(field: FormField, protected val form: Form) :
    BaseFragment(), StepperInterface {

    @Suppress("UNCHECKED_CAST")
    val field: T = field as T

    abstract val inflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
    abstract val inputBinding: ViewBinding
    override val bindingInflater get() = inflater

    abstract fun clearState()
    abstract fun bind(field: T)
    abstract fun validate(): VerificationError?
    abstract fun refresh()

    override fun onInitialized() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.survey_step_title)?.text = field.title
        bind(field)
    }

    override fun verifyStep(): VerificationError? = validate()
    override fun onSelected() {}
    override fun onError(error: VerificationError) {}

    open fun onNext(callback: StepperLayout.OnNextClickedCallback) = callback.goToNextStep()
    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback) = onNext(callback)
    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback) = callback.complete()
    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback) = callback.goToPrevStep()
}
