/*
 * Implements the billing contract by forwarding each call to BillingService and converting
 * requests with toRequestDto. Each service call is subscribed on the io scheduler, while login
 * state comes straight from the coupon validation service.
 */
package app.billing4

import app.billing.BillingService
import app.billing.model.BillingInformationRequest
import app.coupon.service.CouponValidationService
import billing.toRequestDto
import io.reactivex.rxjava3.schedulers.Schedulers

class BillingRepositoryImpl(
    private val billingService: BillingService,
    private val userService: CouponValidationService,
) : BillingRepository {
    /**
     * subscribeOn only moves the upstream subscription onto io. Results still arrive on whichever
     * thread the service emits on, and nothing runs until a caller subscribes.
     */
    override fun deleteBilling(billingId: String) = billingService.deleteBilling(billingId)
        .subscribeOn(Schedulers.io())

    override fun setLastUsedBilling(userId: String, billingId: String) =
        billingService.setLastUsedBilling(userId, billingId)
            .subscribeOn(Schedulers.io())

    override fun addBillingInformation(billingInformationRequest: BillingInformationRequest) =
        billingService.addBillingInformation(billingInformationRequest.toRequestDto())
            .subscribeOn(Schedulers.io())

    override fun updateBillingInformation(
        billingId: String,
        billingInformationRequest: BillingInformationRequest,
    ) =
        billingService
            .updateBilling(
                billingId,
                billingInformationRequest.toRequestDto(),
            )
            .subscribeOn(Schedulers.io())

    /**
     * Passes the state stream through unchanged, with no scheduler switch.
     */
    override fun observeBillingInfo() = userService.state
}
