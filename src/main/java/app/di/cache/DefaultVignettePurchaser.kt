/*
 * Fulfils the vignette purchase contract by delegating. A purchase request is converted to a DTO
 * and sent through the vignette service, and the status DTO it returns is mapped back to the
 * domain response. Login state comes straight from the coupon validation service's state stream.
 */
package app.di.cache

import com.obrevik.nmfrvignette.network.dto.MotorwayPurchaseVignetteStatusResponseDto

import app.coupon.service.CouponValidationService
import app.vignette.mapper.PurchaseStatusMapper
import app.vignette.api.VignetteService
import motorway.vignette.MotorwayPurchaseVignetteStatusResponse
import motorway.vignette.PurchaseVignette
import motorway.vignette.toDto
import session.LoginState

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class DefaultVignettePurchaser(
    private val userService: CouponValidationService,
    private val vignetteService: VignetteService,
) : VignettePurchaser {

    override fun startPurchase(purchaseRequest: PurchaseVignette): Single<MotorwayPurchaseVignetteStatusResponse> {
        // The service call is subscribed on the IO scheduler, so callers can subscribe from any
        // thread.
        return vignetteService.startPurchase(purchaseRequest.toDto()).map{ it -> it.mapToResult() }.subscribeOn(Schedulers.io())
    }

    override fun observeLoginState(): Observable<LoginState> {
        return userService.state
    }

    private fun MotorwayPurchaseVignetteStatusResponseDto.mapToResult(): MotorwayPurchaseVignetteStatusResponse {
        return PurchaseStatusMapper.toPurchaseStatus(this)
    }
}
