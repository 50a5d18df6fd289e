package app.purchase

import app.billing2.MovePurchaseToDevice
import app.billing2.MovePurchaseToDeviceResponse
import app.billing2.PurchasedProduct
import app.billing2.ValidityState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState

/**
 * Repository interface for handling purchase-related operations
 */
interface PurchaseRepository {
    /**
     * Get current user logged-in state
     */
    fun observeUserState(): Observable<LoginState>

    /**
     * Store token for a purchase
     */
    fun storeToken(tokenId: String, purchaseId: String)

    /**
     * Remove token of a purchase
     */
    fun removeToken(purchaseId: String)

    /**
     * Clear last shown entries
     */
    fun clearLastShown()

    /**
     * Get stored token of a purchase
     */
    fun getToken(purchaseId: String): String?

    /**
     * Get purchases list
     */
    fun getPurchases(productStatus: ValidityState): Single<List<PurchasedProduct>>

    /**
     * Move a purchase to this device
     */
    fun movePurchaseToDevice(request: MovePurchaseToDevice): Single<MovePurchaseToDeviceResponse>

}
