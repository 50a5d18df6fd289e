/*
 * Declares the callbacks an implementer receives from the personal request flow, one per event.
 * Each method takes a different step fragment type, so the signatures fix which fragment goes with
 * which event. The interface keeps no state and sets no call order.
 */
package app.citycard3

import app.request.personal.AddressStepFragment
import app.request.personal.EnrollCardNumberStepFragment
import app.request.personal.IdentificationStepFragment
import app.request.personal.PersonalInfoStepFragment
import app.request.personal.RequestDescriptionFragment
import app.request.personal.RequestFinishFragment
import app.request.personal.RequestFormFragment
import app.request.personal.RoleSelectionStepFragment

interface CityCardListener {
    fun onItemSelected(fragment: RoleSelectionStepFragment)
    fun onClosed(fragment: RequestFormFragment)
    fun onCancelled(fragment: IdentificationStepFragment)
    fun onError(fragment: EnrollCardNumberStepFragment)
    fun onFailed(fragment: RequestFinishFragment)
    fun onPageLoaded(fragment: PersonalInfoStepFragment)
    fun onSuccess(fragment: AddressStepFragment)
    fun onUpdated(fragment: RequestDescriptionFragment)
}
