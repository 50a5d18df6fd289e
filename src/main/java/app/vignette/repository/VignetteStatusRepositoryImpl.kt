/*
 * Fetches vignette purchase status from the vignette service, maps the DTO to the domain response
 * with the mapper, and subscribes on the IO scheduler. Login state is taken directly from the
 * coupon validation service.
 */
package app.vignette.repository

import session.LoginState
import app.coupon.service.CouponValidationService
import app.vignette.mapper.PurchaseStatusMapper
import com.obrevik.nmfrvignette.network.dto.MotorwayPurchaseVignetteStatusResponseDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import motorway.vignette.MotorwayPurchaseVignetteStatusResponse
import app.vignette.api.VignetteService

class VignetteStatusRepositoryImpl(
    private val userService: CouponValidationService,
    private val ticketService: VignetteService
) : VignetteStatusRepository {

    override fun fetchVignetteStatus(purchaseId: String): Single<MotorwayPurchaseVignetteStatusResponse> =
        ticketService.getPurchaseStatus(purchaseId)
            .map { it.toDomain() }
            .subscribeOn(Schedulers.io())

    override fun observeUser(): Observable<LoginState> = userService.state

    private fun MotorwayPurchaseVignetteStatusResponseDto.toDomain() =
        PurchaseStatusMapper.toPurchaseStatus(this)
}
