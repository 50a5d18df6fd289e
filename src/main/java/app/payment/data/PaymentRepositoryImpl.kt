/*
 * Implements PaymentRepository by delegating to three services. Login state comes straight from
 * CouponValidationService's state stream. Vignette requests are turned into DTOs with toDto, sent
 * through VignetteService, and mapped back to domain responses. Billing calls go through
 * BillingService. Each Single and Completable built here subscribes on the io scheduler, so its
 * work runs off the subscribing thread. observeUser adds no scheduler and emits wherever the
 * underlying stream does.
 */
package app.payment.data

import app.billing.BillingService
import app.billing.model.BillingInformation
import app.coupon.service.CouponValidationService
import session.LoginState
import option.Option
import app.vignette.mapper.PurchaseStatusMapper
import app.vignette.mapper.VignettePriceMapper
import app.vignette.api.VignetteService
import billing.toBillingInformationModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import motorway.vignette.MotorwayPurchaseVignetteStatusResponse
import motorway.vignette.MotorwayVignettePriceRequest
import motorway.vignette.MotorwayVignettePriceResponse
import motorway.vignette.PurchaseVignette
import motorway.vignette.toDto

internal class PaymentRepositoryImpl(
    private val userService: CouponValidationService,
    private val billingService: BillingService,
    private val vignetteService: VignetteService,
) : PaymentRepository {

    override fun observeUser(): Observable<LoginState> {
        return userService.state
    }

    /**
     * toDto and the startPurchase call run on the caller's thread when this method is invoked;
     * subscribeOn only moves the subscription, and the work the returned Single does, onto io.
     */
    override fun startVignettePurchase(purchaseRequest: PurchaseVignette): Single<MotorwayPurchaseVignetteStatusResponse> {
        return vignetteService
            .startPurchase(purchaseRequest.toDto())
            .map(PurchaseStatusMapper::toPurchaseStatus)
            .subscribeOn(Schedulers.io())
    }

    override fun getVignettePrice(vignettePriceRequest: MotorwayVignettePriceRequest): Single<MotorwayVignettePriceResponse> {
        return vignetteService
            .getVignettePrice(vignettePriceRequest.toDto())
            .map(VignettePriceMapper::toPrice)
            .subscribeOn(Schedulers.io())
    }

    override fun setLastUsedBilling(userId: String, billingId: String): Completable {
        return billingService
            .setLastUsedBilling(userId, billingId)
            .subscribeOn(Schedulers.io())
    }

    override fun getLastUsedBilling(userId: String): Single<Option<String>> {
        return billingService
            .getLastUsedBilling(userId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Each DTO is converted with toBillingInformationModel in list order, and an empty list comes
     * back empty.
     */
    override fun getBillingInformation(): Single<List<BillingInformation>> {
        return billingService
            .getBillingInformationList()
            .map { it.map { dto -> dto.toBillingInformationModel() } }
            .subscribeOn(Schedulers.io())
    }

}
