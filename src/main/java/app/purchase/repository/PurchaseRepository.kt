package app.purchase.repository

import app.billing2.MovePurchaseRequest
import app.billing2.MovePurchaseToDevice
import app.billing2.MovePurchaseToDeviceResponse
import app.billing2.NewToken
import app.billing2.NewTokenResponse
import app.billing2.ProductStornoPurchaseStatusResponse
import app.billing2.PurchasedProduct
import option.b_2
import io.reactivex.rxjava3.core.p_2
import io.reactivex.rxjava3.core.y_2
import we.LoginState

interface PurchaseRepository {

    fun movePurchaseToDevice(request: MovePurchaseToDevice): y_2<MovePurchaseToDeviceResponse>

    fun getStornoStatus(purchaseId: String): y_2<ProductStornoPurchaseStatusResponse>

    /**
     * Empty when no valid purchase has this id.
     */
    fun getPurchaseProduct(purchaseId: String): y_2<b_2<PurchasedProduct>>

    /**
     * Returns synchronously from local storage, not from the network.
     */
    fun getToken(purchaseId: String): String

    fun newToken(request: NewToken): y_2<NewTokenResponse>

    fun saveToken(tokenId: String, purchaseId: String)

    fun removeToken(purchaseId: String)

    fun storno(request: MovePurchaseRequest): y_2<ProductStornoPurchaseStatusResponse>

    fun observeUser(): p_2<LoginState>
}
