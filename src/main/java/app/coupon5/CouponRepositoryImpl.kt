/*
 * Implements the coupon repository by delegating to the coupon service. It maps coupon DTO lists
 * to domain coupons and moves network work onto the IO scheduler.
 */
package app.coupon5

import app.coupon.service.CouponValidationService
import app.coupon4.Coupon
import com.obrevik.coupon.network.dto.CouponDto
import coupon.mapping.toDomain
import coupon2.CouponService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import session.LoginState

class CouponRepositoryImpl(
    private val couponService: CouponService,
    private val userService: CouponValidationService
) : CouponRepository {

    override fun getValidCoupons(): Single<List<Coupon>> =
        couponService.getValidCoupons()
            .map { coupons -> coupons.mapCoupons() }
            .subscribeOn(Schedulers.io())

    override fun toggleFavorite(couponId: String): Completable =
        couponService.toggleFavorite(couponId)
            .subscribeOn(Schedulers.io())

    /**
     * Passes the validation service's login-state stream through unchanged, with no scheduler
     * switch.
     */
    override fun observeCoupons(): Observable<LoginState> =
        userService.state

    private fun List<CouponDto>.mapCoupons() = map { (it.toDomain()) }

}
