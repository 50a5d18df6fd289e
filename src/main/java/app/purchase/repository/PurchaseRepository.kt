/*
 * Declares the purchase data operations: network calls returned as RxJava Singles for moving a
 * purchase to this device, storno and its status, product lookup and token creation; synchronous
 * get, save and remove for locally stored tokens; and an Observable stream of login state.
 */
package app.purchase.repository

import app.billing2.MovePurchaseRequest
import app.billing2.MovePurchaseToDevice
import app.billing2.MovePurchaseToDeviceResponse
import app.billing2.NewToken
import app.billing2.NewTokenResponse
import app.billing2.ProductStornoPurchaseStatusResponse
import app.billing2.PurchasedProduct
import option.Option
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState

interface PurchaseRepository {

    fun movePurchaseToDevice(request: MovePurchaseToDevice): Single<MovePurchaseToDeviceResponse>

    fun getStornoStatus(purchaseId: String): Single<ProductStornoPurchaseStatusResponse>

    fun getPurchaseProduct(purchaseId: String): Single<Option<PurchasedProduct>>

    fun getToken(purchaseId: String): String?

    fun newToken(request: NewToken): Single<NewTokenResponse>

    fun saveToken(tokenId: String, purchaseId: String)

    fun removeToken(purchaseId: String)

    fun storno(request: MovePurchaseRequest): Single<ProductStornoPurchaseStatusResponse>

    fun observeUser(): Observable<LoginState>
}
