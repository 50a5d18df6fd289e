/*
 * Implements the coupon check by passing the id and code straight to the API, with the
 * subscription made on the IO scheduler.
 */
package app.coupon7

import coupon.data.CouponApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

class CouponValidatorImpl(private val couponValidatorService: CouponApi) : CouponValidator {
    override fun validateCoupon(couponId: String, couponCode: String): Completable =
        couponValidatorService
            .validateCoupon(couponId, couponCode)
            .subscribeOn(Schedulers.io())

}
