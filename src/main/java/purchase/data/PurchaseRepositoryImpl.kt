/*
 * Implements PurchaseRepository by delegating to three services: login state comes straight from
 * the coupon validation service, billing calls go to the billing service, and purchases go to the
 * metro ticket API. Purchase requests, purchase responses and billing lists pass through mapper
 * functions between service and app models. Every member except state adds subscribeOn with the io
 * scheduler, so the service work for those calls starts there instead of on the caller's thread.
 */
package purchase.data

import app.billing.BillingService
import app.billing.model.BillingInformation
import app.billing2.ProductPurchaseStatusResponse
import app.billing2.PurchaseProduct
import app.coupon.service.CouponValidationService
import app.mapper2.ProductPurchaseStatusResponseMapper.toProductPurchaseStatusResponse as mapPurchaseStatus
import app.mapper2.PurchaseProductMapper.toPurchaseProductDto as mapToPurchaseProductDto
import app.metro.MetroTicketApi
import billing.toBillingInformationModel as mapBillingInformation
import option.Option
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState

// Schedulers.io() is the io scheduler
internal class PurchaseRepositoryImpl(
    private val userService: CouponValidationService,
    private val billingService: BillingService,
    private val productService: MetroTicketApi
) : PurchaseRepository {

    /**
     * Returned as is, with no scheduler change, so its threading is left to the user service.
     */
    override val state: Observable<LoginState>
        get() = userService.state

    override fun purchaseProduct(purchaseProduct: PurchaseProduct): Single<ProductPurchaseStatusResponse> =
        productService.purchaseProduct(purchaseProduct.mapToPurchaseProductDto())
            .map { it.mapPurchaseStatus() }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())

    override fun setLastUsedBilling(userId: String, billingId: String): Completable =
        billingService.setLastUsedBilling(
            userId,
            billingId
        ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())

    override fun getLastUsedBilling(userId: String): Single<Option<String>> =
        billingService.getLastUsedBilling(userId).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())

    /**
     * A getter, so each read builds a new Single; every element of the list is mapped one by one,
     * and an empty list stays empty.
     */
    override val billingInformation: Single<List<BillingInformation>>
        get() = billingService.getBillingInformationList()
            .map { list -> list.map { it.mapBillingInformation() } }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
}
