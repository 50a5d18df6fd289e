/*
 * Declares one callback that takes an EditDashboardFragment, imported under the alias
 * SubmitCodeForTicketValidationResultListener.
 */
package app.coupon.validation

import dashboard.edit.ui.EditDashboardFragment as SubmitCodeForTicketValidationResultListener

interface CouponValidatorEventListener {

    fun onValidationEvent(event: SubmitCodeForTicketValidationResultListener)
}
