/*
 * Holds one usage record: the coupon code, and the usage date as raw text from dateOfUsed.
 */
package com.obrevik.couponvalidator.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponUsageHistoryItemDto(
        @Json(name = "couponCode") val couponCode: String,
        @Json(name = "dateOfUsed") val redemptionDate: String)
