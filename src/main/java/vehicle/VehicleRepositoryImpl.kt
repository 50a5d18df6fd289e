/*
 * Implements VehicleInteractor by forwarding vehicle calls to VehicleService and the user stream
 * to the state of CouponValidationService. Add and update convert the request with toRequestDto
 * before sending it.
 */
package vehicle

import app.coupon.service.CouponValidationService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import parking6.VehicleRequest
import session.LoginState
import vehicle.api.VehicleService
import vehicle.mapper.toRequestDto

class VehicleRepositoryImpl(
    private val vehicleService: VehicleService,
    private val userService: CouponValidationService,
) : VehicleInteractor {

    /**
     * Each vehicle call is subscribed on Schedulers.io(), while getUser adds no scheduler and
     * returns the state stream as it is.
     */
    override fun deleteVehicle(vehicleId: String): Completable =
        vehicleService.deleteVehicle(vehicleId).subscribeOn(Schedulers.io())

    override fun addVehicle(vehicleRequest: VehicleRequest): Completable =
        vehicleService.addVehicle(vehicleRequest.toRequestDto()).subscribeOn(Schedulers.io())

    override fun updateVehicle(vehicleId: String, vehicleRequest: VehicleRequest): Completable =
        vehicleService.updateVehicle(
            vehicleId,
            vehicleRequest.toRequestDto()
        ).subscribeOn(Schedulers.io())

    override fun getUser(): Observable<LoginState> = userService.state

}
