/*
 * Contract for purchase data: login state, billing information, product purchase, and saving or
 * reading a user's last used billing id, all exposed as RxJava types.
 */
package purchase.data

import app.billing.model.BillingInformation
import app.billing2.PurchaseProduct
import app.billing2.ProductPurchaseStatusResponse
import option.Option
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState

interface PurchaseRepository {
    /**
     * An Observable, so it can emit more than once, unlike the single-result members below.
     */
    val state: Observable<LoginState>
    val billingInformation: Single<List<BillingInformation>>

    fun purchaseProduct(purchaseProduct: PurchaseProduct): Single<ProductPurchaseStatusResponse>

    fun setLastUsedBilling(userId: String, billingId: String): Completable

    fun getLastUsedBilling(userId: String): Single<Option<String>>
}
