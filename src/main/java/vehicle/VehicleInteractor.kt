/*
 * Declares vehicle delete, add and update calls as Completables, plus an Observable of LoginState.
 */
package vehicle

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import parking6.VehicleRequest
import session.LoginState

interface VehicleInteractor {
    fun deleteVehicle(vehicleId: String): Completable
    fun addVehicle(vehicleRequest: VehicleRequest): Completable
    fun updateVehicle(vehicleId: String, vehicleRequest: VehicleRequest): Completable
    fun getUser(): Observable<LoginState>
}
