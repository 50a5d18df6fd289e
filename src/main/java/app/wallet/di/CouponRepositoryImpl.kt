/*
 * Backs CouponRepository with two services. Coupons come from CouponService, with each element
 * mapped to a domain Coupon on the IO scheduler. The login-state stream comes straight from
 * CouponValidationService.
 */
package app.wallet.di

import coupon2.CouponService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import coupon.mapping.toDomain
import app.coupon4.Coupon
import app.coupon.service.CouponValidationService
import session.LoginState

class CouponRepositoryImpl(private val couponService: CouponService, private val userService: CouponValidationService) : CouponRepository {
    /**
     * The mapping keeps the service's order and count; an empty response yields an empty list
     * rather than an error.
     */
    override fun getValidCoupons(): Single<List<Coupon>> {
        return couponService.getValidCoupons()
                .map { list -> list.map { it.toDomain() } }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Read through to userService.state on each access; nothing is cached here.
     */
    override val userObservable: Observable<LoginState>
        get() = userService.state
}
