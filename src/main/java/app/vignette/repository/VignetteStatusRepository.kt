package app.vignette.repository

import session.LoginState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import motorway.vignette.MotorwayPurchaseVignetteStatusResponse

/**
 * Vignette status repository
 */
interface VignetteStatusRepository {
    /**
     * Emits the login state of the current user for the status screen.
     */
    fun observeUser(): Observable<LoginState>

    /**
     * use this method to get the status for the vignette.
     */
    fun fetchVignetteStatus(purchaseId: String): Single<MotorwayPurchaseVignetteStatusResponse>
}
