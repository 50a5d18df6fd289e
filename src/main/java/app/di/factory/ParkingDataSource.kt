/*
 * Contract for fetching a single parking transaction by id as a one-value stream, and for
 * observing changes to the login state.
 */
package app.di.factory

import app.parking.model.ParkingResponse
import session.LoginState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ParkingDataSource {
    fun getParkingTransaction(parkingTransactionId : String) : Single<ParkingResponse>
    fun observeSession() : Observable<LoginState>
}
