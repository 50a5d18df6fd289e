/*
 * Declares the coupon network operations with RxJava types: reads return a Single of DTOs, while
 * actions that only succeed or fail return Completable.
 */
package coupon2

import com.obrevik.common.domain.model.Media
import com.obrevik.common.network.dto.ArticleDto
import com.obrevik.coupon.network.dto.CityCardCheckDto
import com.obrevik.coupon.network.dto.CouponDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Kupony użytkownika (lista, szczegóły, dokumenty, regulamin, karta miejska)
 */
interface CouponService {
    fun getValidCoupons(): Single<List<CouponDto>>
    fun getCoupon(couponId: String): Single<CouponDto>
    /**
     * Each of the five documents may be null; a request with no documents has its own method
     * below.
     */
    fun requestCoupon(couponId: String, document1: Media?, document2: Media?, document3: Media?, document4: Media?,
        document5: Media?): Completable
    fun requestCouponWithoutAttachment(couponId: String): Completable
    fun toggleFavorite(couponId: String): Completable
    fun getTermsArticle(termsAndConditionsGuid: String): Single<ArticleDto>
    fun checkCityCard(): Single<CityCardCheckDto>
}
