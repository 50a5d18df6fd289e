package app.coupon.repository

import app.coupon.model.Article
import app.coupon4.CouponRequest
import app.mapper4.toArticle
import coupon2.CouponService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class CouponRepositoryImpl(private val couponService: CouponService) : CouponRepository {

    override fun requestCoupon(couponRequest: CouponRequest): Completable = with(couponRequest) {
        couponService.requestCoupon(couponId, document1, document2, document3, document4, document5)
            .subscribeOn(Schedulers.io())
    }

    override fun validateCoupon(couponRequest: CouponRequest): Completable =
        couponService.requestCouponWithoutAttachment(couponRequest.couponId)
            .subscribeOn(Schedulers.io())

    override fun getTCArticle(termsAndConditionsGuid: String): Single<Article> =
        couponService.getTermsArticle(termsAndConditionsGuid)
            .map { it.toArticle() }
            .subscribeOn(Schedulers.io())
}
