package app.coupon.validation

import dashboard.edit.ui.SubmitCodeForTicketValidationResultListener

interface CouponValidatorEventListener {

    fun onValidationEvent(event: SubmitCodeForTicketValidationResultListener)
}
