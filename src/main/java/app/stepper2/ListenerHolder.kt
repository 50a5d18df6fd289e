package app.stepper2

import android.view.View
import com.stepstone.stepper.StepperLayout
import step.StepData

/**
 * Every callback is empty, so this object ignores all notifications.
 */
object ListenerHolder : StepperLayout.j_2 {

    override fun j(newStepperLayout: View?) {
    }

    override fun b(maxStep: Int) {
    }

    override fun a(newStepData: StepData?) {
    }

    override fun f() {
    }
}
