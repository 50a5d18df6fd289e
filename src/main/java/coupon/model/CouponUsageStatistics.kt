/*
 * Groups a coupon's usage totals with a paged list of its individual redemptions.
 */
package coupon.model

import app.coupon.model.PagedList

data class CouponUsageStatistics(
    val title: String,
    val discount: String,
    val usedCouponCount: Int,
    val totalDiscount: Int,
    val usedCoupons: PagedList<CouponUsageHistoryItem>,
    val discountType: DiscountType
)
