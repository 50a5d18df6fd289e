/*
 * Declares an Rx source of paged usage statistics for one coupon.
 */
package coupon.usage

import coupon.model.CouponUsageStatistics
import io.reactivex.rxjava3.core.Single

interface CouponUsageDataSource {
    fun fetchUsageStatistics(couponId: String, pageSize: Int?, index: Int): Single<CouponUsageStatistics>
}
