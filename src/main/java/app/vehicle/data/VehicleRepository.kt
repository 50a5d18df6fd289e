/*
 * Declares a one-shot fetch of vehicles and a stream of login states, both as RxJava types.
 */
package app.vehicle.data

import session.LoginState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import parking6.Vehicle

interface VehicleRepository {
    fun getVehicles(): Single<List<Vehicle>>

    fun observeUser(): Observable<LoginState>
}
