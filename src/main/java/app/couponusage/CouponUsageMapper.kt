/*
 * Maps coupon usage statistics DTOs to domain models. The nested page of used coupons is converted
 * item by item through the history item mapper.
 */
package app.couponusage

import app.coupon.model.PagedList
import com.obrevik.common.network.dto.PagedListDto
import com.obrevik.couponvalidator.network.dto.CouponUsageHistoryItemDto
import com.obrevik.couponvalidator.network.dto.CouponUsageStatisticsDto
import coupon.model.CouponUsageHistoryItem
import coupon.model.CouponUsageStatistics
import coupon.model.DiscountTypeParser

fun CouponUsageStatisticsDto.toCouponUsageStatistics() = CouponUsageStatistics(
    title = title.orEmpty(),
    discount = discount.orEmpty(),
    usedCouponCount = usedCouponCount,
    totalDiscount = totalDiscount,
    usedCoupons = usedCoupons.toCouponUsageHistoryPage(),
    discountType = DiscountTypeParser.parse(discountType)
)

fun PagedListDto<CouponUsageHistoryItemDto>.toCouponUsageHistoryPage(): PagedList<CouponUsageHistoryItem> =
    PagedList(list = result.map { it.toCouponUsageHistoryItem() }, totalCount = totalCount)
