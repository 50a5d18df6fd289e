/*
 * Implements VignetteRepository. It fetches vignette DTOs from VignetteService, maps each one to a
 * MotorwayVignette, and passes the coupon validation service's login state through unchanged.
 */
package app.vignette

import app.coupon.service.CouponValidationService
import session.LoginState
import app.vignette.mapper.VignetteMapper
import app.vignette.api.VignetteService
import com.obrevik.nmfrvignette.network.dto.MotorwayVignetteDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import motorway.vignette.MotorwayVignette
import motorway.vignette.VignetteValidity

class VignetteRepositoryImpl(
    private val userService: CouponValidationService,
    private val vignetteService: VignetteService,
) : VignetteRepository {

    override fun getVignettes(vignetteStatus: VignetteValidity): Single<List<MotorwayVignette>> {
        // The validity is sent in its toString form, so VALID becomes "VALID" unless the enum
        // overrides toString. subscribeOn makes both the request and the mapping run on the io
        // scheduler.
        return vignetteService.getVignettes(vignetteStatus.toString())
            .map { mapVignettes(it) }
            .subscribeOn(Schedulers.io())
    }

    override fun getUser(): Observable<LoginState> {
        return userService.state
    }

    private fun mapVignettes(vignettes: List<MotorwayVignetteDto>): List<MotorwayVignette> {
        // Order and count are kept one to one, so an empty response yields an empty list.
        return vignettes
            .map { VignetteMapper.toVignette(it) }
    }

}
