/*
 * Fetches usage statistics through CouponApi and converts each response with
 * toCouponUsageStatistics.
 */
package coupon.usage

import app.couponusage.toCouponUsageStatistics
import coupon.data.CouponApi
import coupon.model.CouponUsageStatistics
import io.reactivex.rxjava3.core.Single

class CouponUsageRepository(private val couponValidatorService: CouponApi): CouponUsageDataSource {
    override fun fetchUsageStatistics(couponId: String, pageSize: Int?, index: Int): Single<CouponUsageStatistics> {
        // A null pageSize is passed on as is, and API errors reach subscribers unmapped.
        return couponValidatorService.getCouponUsageStatistics(couponId, pageSize, index).map {
            it.toCouponUsageStatistics()
        }
    }
}
