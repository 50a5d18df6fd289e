/*
 * Declares parking data access, covering the login-state stream, status and transaction lookups,
 * ticket removal and stopping a session.
 */
package app.di.service

import session.LoginState
import app.parking.model.ParkingResponse
import app.parking.model.ParkingStatusResponse
import app.parking.model.StopParkingRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ParkingRepository {

    fun observeLoginState(): Observable<LoginState>

    fun getParkingStatus(parkingTransactionId: String): Single<ParkingStatusResponse>

    fun getParking(parkingTransactionId: String): Single<ParkingResponse>

    /**
     * Returns Unit, so callers get no completion or error signal.
     */
    fun removeTicket(parkingTransactionId: String)

    fun stopParking(stopParkingRequest: StopParkingRequest): Single<ParkingStatusResponse>
}
