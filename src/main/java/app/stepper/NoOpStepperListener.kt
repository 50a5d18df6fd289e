/*
 * Provides one shared BlockingStep that passes verification, completes at once when asked, and
 * ignores next, back, error and selection events.
 */
package app.stepper

import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.BlockingStep
import com.stepstone.stepper.VerificationError

object NoOpStepperListener : BlockingStep {

    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback?) {
        // A null callback throws here rather than being skipped.
        callback!!.complete()
    }

    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback?) {}

    override fun verifyStep(): VerificationError? = null

    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback?) {}

    override fun onError(error: VerificationError) {}

    override fun onSelected() {}
}
