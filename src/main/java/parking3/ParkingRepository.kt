/*
 * Defines the parking data contract: a stream of login states, plus a one-shot lookup of a parking
 * transaction and a one-shot start-parking call.
 */
package parking3

import app.parking.model.ParkingResponse
import app.parking.model.ParkingStatusResponse
import app.parking.model.StartParkingRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState

interface ParkingRepository {

    fun observeLoginState(): Observable<LoginState>
    fun getParkingTransaction(parkingTransactionId: String): Single<ParkingResponse>
    fun startParking(request: StartParkingRequest): Single<ParkingStatusResponse>

}
