/*
 * Declares parking data access with RxJava types: remote lookups and the stop request return
 * Single, login state is an Observable, and removeParking and hasParking are synchronous calls
 * keyed by transaction id.
 */
package parking2

import session.LoginState
import app.parking.model.GeoZone
import app.parking.model.ParkingResponse
import app.parking.model.ParkingStatusResponse
import app.parking.model.StopParkingRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ParkingRepository {

    val loginState: Observable<LoginState>

    fun getParkingStatus(parkingTransactionId: String): Single<ParkingStatusResponse>

    fun getParkingInfo(parkingTransactionId: String): Single<ParkingResponse>

    fun stopParking(stopParkingRequest: StopParkingRequest): Single<ParkingStatusResponse>

    fun getZoneInfo(zoneCode: String): Single<GeoZone>

    fun removeParking(parkingTransactionId: String)
    fun hasParking(parkingTransactionId: String): Boolean
}
