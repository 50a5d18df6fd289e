/*
 * Contract for loading the vehicle list once as a Single and observing LoginState as a stream.
 */
package app.vehicles

import session.LoginState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import parking6.Vehicle

interface VehicleDataSource {

    fun getVehicles(): Single<List<Vehicle>>

    fun getUser(): Observable<LoginState>
}
