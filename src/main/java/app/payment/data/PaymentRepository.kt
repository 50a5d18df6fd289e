/*
 * Declares the data operations a vignette payment flow relies on: login state, starting a vignette
 * purchase, pricing one, and listing billing information. It also covers reading and writing the
 * billing id a user last chose. Every method returns an RxJava type.
 */
package app.payment.data

import app.billing.model.BillingInformation
import session.LoginState
import option.Option
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import motorway.vignette.MotorwayPurchaseVignetteStatusResponse
import motorway.vignette.MotorwayVignettePriceRequest
import motorway.vignette.MotorwayVignettePriceResponse
import motorway.vignette.PurchaseVignette

interface PaymentRepository {

    fun observeUser(): Observable<LoginState>

    fun startVignettePurchase(purchaseRequest: PurchaseVignette): Single<MotorwayPurchaseVignetteStatusResponse>

    fun getVignettePrice(vignettePriceRequest: MotorwayVignettePriceRequest): Single<MotorwayVignettePriceResponse>

    fun setLastUsedBilling(userId: String, billingId: String): Completable

    /**
     * The Option wrapper lets the result be empty instead of a null string.
     */
    fun getLastUsedBilling(userId: String):  Single<Option<String>>

    fun getBillingInformation(): Single<List<BillingInformation>>
}
