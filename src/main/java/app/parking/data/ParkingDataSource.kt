/*
 * Defines parking data access as a one-shot status lookup by transaction id plus an ongoing
 * login-state stream.
 */
package app.parking.data

import session.LoginState
import app.parking.model.ParkingStatusResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ParkingDataSource {
    fun getParkingStatus(parkingTransactionId: String): Single<ParkingStatusResponse>
    fun getCurrentUser(): Observable<LoginState>
}
