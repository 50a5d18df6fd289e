/*
 * Declares fetching vignette rows for a vehicle type as a Single, plus an Observable of
 * LoginState.
 */
package vignette3

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import motorway.vignette.MotorwayVignetteRow
import parking6.VehicleType
import session.LoginState

interface VignetteRepository {
    fun getVignettes(vehicleType: VehicleType): Single<List<MotorwayVignetteRow>>
    fun getUser(): Observable<LoginState>
}
