package app.stepper

import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.a_2
import step.StepData

object NoOpStepperListener : a_2 {

    override fun g(callback: StepperLayout.i_2?) {
        // Always continues to the next step immediately, so this listener never blocks navigation;
        // a null callback throws here.
        callback!!.b()
    }

    override fun e(callback: StepperLayout.g_2?) {}

    override fun d(): StepData? = null

    override fun n(callback: StepperLayout.e_2?) {}

    override fun a(error: StepData) {}

    override fun l() {}
}
