package app.di.factory

import app.parking.model.ParkingResponse
import app.user.LoginState
import io.reactivex.rxjava3.core.p_2
import io.reactivex.rxjava3.core.y_2

/**
 * Data access for parking transactions and the current login state.
 */
interface ParkingDataSource {
    fun getParkingTransaction(parkingTransactionId : String) : y_2<ParkingResponse>
    fun observeSession() : p_2<LoginState>
}
