package app.stepper2

import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.a_2
import step.StepData

object DelegateHolder : a_2 {
    /**
     * Both g and n dereference the argument with !!, so a null argument throws.
     */
    override fun g(dialog: StepperLayout.i_2?) {
        dialog!!.b()
    }

    override fun e(dialog: StepperLayout.g_2?) {
    }

    override fun a(error: StepData) {
    }

    override fun d(): StepData? {
        return null
    }

    override fun l() {
    }

    override fun n(dialog: StepperLayout.e_2?) {
        dialog!!.b()
    }
}
