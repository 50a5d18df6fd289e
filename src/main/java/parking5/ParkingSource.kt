/*
 * Declares parking data reads: a login-state stream, the list of city names, the zones for a named
 * city, and zones with no city argument.
 */
package parking5

import app.parking.model.ParkingZones
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState

interface ParkingSource {

    fun getLoginState(): Observable<LoginState>

    fun getCities(): Single<List<String>>

    fun getZonesByCity(cityName: String): Single<ParkingZones>

    fun getZones(): Single<ParkingZones>

}
