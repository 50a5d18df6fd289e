/*
 * Implements VehicleDataSource by passing through the state stream of CouponValidationService and
 * loading vehicles from VehicleService, mapping each DTO to a domain Vehicle.
 */
package app.vehicles

import app.coupon.service.CouponValidationService
import com.obrevik.nmfrcommon.network.dto.NmfrVehicleDto
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import parking6.Vehicle
import vehicle.mapper.toDomain
import vehicle.api.VehicleService

class VehicleRepository(
    private val userService: CouponValidationService,
    private val nmfrVehicleService: VehicleService,
) : VehicleDataSource {

    override fun getUser() = userService.state

    override fun getVehicles(): Single<List<Vehicle>> {
        // Subscription happens on an io thread, so callers that need the main thread must add
        // observeOn themselves.
        return nmfrVehicleService.getVehicles().map { it.map(NmfrVehicleDto::toDomain) }
            .subscribeOn(Schedulers.io())
    }
}
