/*
 * Declares a check of a coupon id and code that completes or fails.
 */
package app.coupon7

import io.reactivex.rxjava3.core.Completable

interface CouponValidator {

    fun validateCoupon(couponId: String, couponCode: String): Completable
}
