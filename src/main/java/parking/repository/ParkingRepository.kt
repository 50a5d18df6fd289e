package parking.repository

import app.parking.model.ParkingResponse
import app.parking.model.ParkingStatus
import app.parking.model.ParkingStatusResponse
import app.parking.model.StopParkingRequest
import session.LoginState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ParkingRepository {
    /* Returns the status of the Parking Transaction with the given id */
    fun getParkingStatus(parkingTransactionId: String): Single<ParkingStatusResponse>

    /* Returns the list of ParkingTransaction by Status */
    fun getParkingsByStatus(parkingStatus: ParkingStatus): Single<List<ParkingResponse>>

    /* Stops the parking transaction. */
    fun stopParking(stopParkingRequest: StopParkingRequest): Single<ParkingStatusResponse>

    /**
     * Implementations may record the id rather than delete anything, so hasParkingTransaction
     * returns true for it afterwards.
     */
    fun removeParkingTransaction(parkingTransactionId: String)

    /* Checks whether if parking transaction exists for the given id or not */
    fun hasParkingTransaction(parkingTransactionId: String): Boolean

    /**
     * Only expired daily tickets are cleared; unexpired ones stay in the store.
     */
    fun clearDailyTickets()

    /**
     * Emits the current login state and later changes.
     */
    fun getLoginState(): Observable<LoginState>
}
