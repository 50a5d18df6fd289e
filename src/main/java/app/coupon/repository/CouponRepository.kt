package app.coupon.repository

import app.coupon.model.Article
import app.coupon4.CouponRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Requesting a coupon: with the document photos (requestCoupon) or without any (validateCoupon),
 * and the terms article shown before the request.
 */
interface CouponRepository {
    fun requestCoupon(couponRequest: CouponRequest): Completable
    fun validateCoupon(couponRequest: CouponRequest): Completable
    fun getTCArticle(termsAndConditionsGuid: String): Single<Article>
}
