/*
 * Declares the network calls for coupons: validating a code signals only completion or failure,
 * usage statistics are fetched one page at a time, and the coupon list arrives as one paged
 * result.
 */
package coupon.data

import com.obrevik.common.network.dto.PagedListDto
import com.obrevik.couponvalidator.network.dto.CouponUsageStatisticsDto
import com.obrevik.couponvalidator.network.dto.ReadableCouponListItemDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface CouponApi {

    fun validateCoupon(
        couponId: String,
        couponCode: String
    ): Completable

    fun getCouponUsageStatistics(
        couponId: String,
        pageSize: Int?,
        index: Int
    ): Single<CouponUsageStatisticsDto>

    fun getCouponList(): Single<PagedListDto<ReadableCouponListItemDto>>

}
