/*
 * Display data for one coupon in a list, including its validity window.
 */
package coupon.model

import app.coupon.model.CouponCodeType
import java.util.Calendar

data class ReadableCouponListItem(
    val id: String,
    val title: String,
    val discount: String,
    val couponCodeType: CouponCodeType,
    val validFrom: Calendar,
    val validUntil: Calendar
)
