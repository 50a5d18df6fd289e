/*
 * Converts one coupon usage history DTO into its domain item, parsing the redemption date text
 * through parseCalendar.
 */
package app.couponusage

import app.ui.parseCalendar
import com.obrevik.couponvalidator.network.dto.CouponUsageHistoryItemDto
import coupon.model.CouponUsageHistoryItem

fun CouponUsageHistoryItemDto.toCouponUsageHistoryItem() = CouponUsageHistoryItem(
    couponCode = couponCode,
    redemptionDate = parseCalendar(redemptionDate)
)
