/*
 * Declares four inject overloads, one per enroll fragment type; the argument's static type picks
 * the overload, so each fragment class needs its own entry.
 */
package app.enroll

import selrora.enroll.form.AccountStatusStepFragment
import selrora.enroll.form.CompletedStepFragment
import selrora.enroll.form.GarlaZoFragment
import selrora.enroll.form.EnrollFragment as EnrollStepperFragment

interface EnrollCallbacks {

    fun inject(fragment: CompletedStepFragment)

    fun inject(fragment: EnrollStepperFragment)

    fun inject(fragment: AccountStatusStepFragment)

    fun inject(fragment: GarlaZoFragment)

}
