/*
 * Fetches vignette options from VignetteService, passing the vehicle type's toString, and maps
 * each returned string to a list row. It also exposes the login state from CouponValidationService
 * unchanged.
 */
package vignette3

import app.coupon.service.CouponValidationService
import app.vignette.api.VignetteService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import motorway.vignette.MotorwayVignetteRow
import parking6.RowType
import parking6.VehicleType
import session.LoginState

class VignetteRepositoryImpl(
    private val userService: CouponValidationService,
    private val vignetteService: VignetteService,
) : VignetteRepository {

    /**
     * Every row takes the string as vignetteType, a null discount, a comfortFee of 0.0 and the
     * LIST_ITEM type. For example, two strings yield two list-item rows in the same order.
     */
    private fun toVignetteItems(list: List<String>): List<MotorwayVignetteRow> {
        return list.map {
            MotorwayVignetteRow(
                vignetteType = it,
                discount = null,
                comfortFee = 0.0,
                type = RowType.LIST_ITEM,
            )
        }
    }

    override fun getVignettes(vehicleType: VehicleType): Single<List<MotorwayVignetteRow>> =
        vignetteService.getVignetteOptions(vehicleType.toString()).map {
            toVignetteItems(it)
        }.subscribeOn(Schedulers.io())

    override fun getUser(): Observable<LoginState> = userService.state

}
