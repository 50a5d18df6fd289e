package app.purchase.repository2

import session.LoginState
import app.billing2.ProductPurchaseStatusResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ProductPurchaseRepository {

    /**
     * Emits the login state of the current user; the stream may keep emitting after the first
     * value.
     */
    fun observeUser(): Observable<LoginState>

    /**
     * Use this method to get the status for the purchase.
     */
    fun fetchPurchaseStatus(purchaseId: String): Single<ProductPurchaseStatusResponse>

    /**
     * Bind token to purchase
     * @param tokenId of the token to bind
     * @param purchaseId of the purchase to bind the token with
     */
    fun bindToken(tokenId: String, purchaseId: String)
}
