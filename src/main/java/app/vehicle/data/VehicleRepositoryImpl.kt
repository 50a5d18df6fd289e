/*
 * Implements VehicleRepository over VehicleService and CouponValidationService. The vehicle fetch
 * maps each NmfrVehicleDto to a domain Vehicle, keeping order, and subscribes on the io scheduler.
 * Login state is passed straight through from the service's state stream with no scheduler.
 */
package app.vehicle.data

import app.coupon.service.CouponValidationService
import session.LoginState
import vehicle.api.VehicleService
import com.obrevik.nmfrcommon.network.dto.NmfrVehicleDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import parking6.Vehicle
import vehicle.mapper.toDomain

internal class VehicleRepositoryImpl(
    private val vehicleService: VehicleService,
    private val userService: CouponValidationService,
) : VehicleRepository {

    override fun getVehicles(): Single<List<Vehicle>> {
        return vehicleService
            .getVehicles()
            .map { vehicles -> vehicles.map(NmfrVehicleDto::toDomain)
            }
            .subscribeOn(Schedulers.io())
    }

    override fun observeUser(): Observable<LoginState> {
        return userService.state
    }
}
