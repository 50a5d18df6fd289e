/*
 * Supplies a stepper listener that ignores every event: completion, step selection, error and
 * return all have empty bodies.
 */
package app.stepper2

import android.view.View
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError

object ListenerHolder : StepperLayout.StepperListener {

    override fun onCompleted(newStepperLayout: View?) {
    }

    override fun onStepSelected(maxStep: Int) {
    }

    override fun onError(newStepData: VerificationError?) {
    }

    override fun onReturn() {
    }
}
