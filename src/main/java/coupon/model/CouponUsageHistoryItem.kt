/*
 * Holds one coupon redemption: the code and when it was redeemed.
 */
package coupon.model

import java.util.Calendar

data class CouponUsageHistoryItem(
    val couponCode: String,
    val redemptionDate: Calendar
)
