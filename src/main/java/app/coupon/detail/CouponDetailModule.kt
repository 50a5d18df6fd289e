/*
 * Returns the given CouponRepositoryImpl unchanged, typed as CouponRepository; @JvmStatic lets
 * Java call it statically.
 */
package app.coupon.detail

import coupon.repository.CouponRepository
import coupon.repository.CouponRepositoryImpl

object CouponDetailModule {

    @JvmStatic
    fun provideCouponDetailInteractor(
        defaultCouponDetailInteractor: CouponRepositoryImpl
    ): CouponRepository = defaultCouponDetailInteractor
}
