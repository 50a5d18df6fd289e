/*
 * Contract for starting a motorway vignette purchase that yields one status response, and for
 * observing login state as a stream.
 */
package app.di.cache

import motorway.vignette.MotorwayPurchaseVignetteStatusResponse
import motorway.vignette.PurchaseVignette
import session.LoginState

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface VignettePurchaser {

    fun startPurchase(purchaseRequest: PurchaseVignette): Single<MotorwayPurchaseVignetteStatusResponse>

    fun observeLoginState(): Observable<LoginState>
}
