/*
 * Provides a step that accepts every transition. Verification always passes, and the next, back
 * and complete actions forward straight to the stepper callbacks. The selection and error hooks do
 * nothing.
 */
package app.stepper2

import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.BlockingStep
import com.stepstone.stepper.VerificationError

object DelegateHolder : BlockingStep {
    /**
     * onNextClicked, onCompleteClicked and onBackClicked all dereference the argument with !!, so a null argument throws.
     */
    override fun onCompleteClicked(dialog: StepperLayout.OnCompleteClickedCallback?) {
        dialog!!.complete()
    }

    override fun onNextClicked(dialog: StepperLayout.OnNextClickedCallback?) {
        dialog!!.goToNextStep()
    }

    override fun onError(error: VerificationError) {
    }

    override fun verifyStep(): VerificationError? {
        // A null result marks the step as valid, so this step never blocks navigation.
        return null
    }

    override fun onSelected() {
    }

    override fun onBackClicked(dialog: StepperLayout.OnBackClickedCallback?) {
        dialog!!.goToPrevStep()
    }
}
