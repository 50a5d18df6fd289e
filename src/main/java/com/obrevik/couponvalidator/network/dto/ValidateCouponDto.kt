/*
 * Carries a single coupon code under the JSON key "couponCode", read and written by
 * ValidateCouponDtoJsonAdapter.
 */
package com.obrevik.couponvalidator.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateCouponDto(
    @Json(name = "couponCode")
    val couponCode: String
)
