/*
 * Implements the vignette contract by delegation: login state comes straight from the coupon
 * validation service, and vignette lists come from the vignette service as DTOs that are mapped to
 * domain objects.
 */
package app.factory.pair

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

    /**
     * Maps item by item, keeping order and size; an empty list gives an empty list.
     */
    private fun mapVignettes(vignettes: List<MotorwayVignetteDto>): List<MotorwayVignette> {
        return vignettes.map { v -> VignetteMapper.toVignette(v) }
    }

    /**
     * The validity is sent as its toString() text; subscribeOn(io) moves the service call off the
     * subscribing thread.
     */
    override fun getVignettes(vignetteStatus: VignetteValidity): Single<List<MotorwayVignette>> {
        return vignetteService
            .getVignettes(vignetteStatus.toString())
            .map(::mapVignettes)
            .subscribeOn(Schedulers.io())
    }

    override fun getUser(): Observable<LoginState> {
        return userService.state
    }
}
