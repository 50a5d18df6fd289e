/*
 * Describes one coupon's usage statistics: optional title and discount text, the used-coupon
 * count, the total discount, the discount type, and one page of usage records.
 */
package com.obrevik.couponvalidator.network.dto

import com.obrevik.common.network.dto.PagedListDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponUsageStatisticsDto(
        @Json(name = "title") val title: String?,
        @Json(name = "discount") val discount: String?,
        @Json(name = "sumUsedCoupons") val usedCouponCount: Int,
        @Json(name = "sumDiscount") val totalDiscount: Int,
        @Json(name = "usedCoupons") val usedCoupons: PagedListDto<CouponUsageHistoryItemDto>,
        @Json(name = "discountType") val discountType: String)
