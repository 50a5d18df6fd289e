/*
 * Holds one coupon list entry as six string fields, each with a JSON name equal to its property
 * name; ReadableCouponListItemDtoJsonAdapter rejects null or missing values.
 */
package com.obrevik.couponvalidator.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReadableCouponListItemDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "discount")
    val discount: String,
    @Json(name = "couponCodeType")
    val couponCodeType: String,
    @Json(name = "validFrom")
    val validFrom: String,
    @Json(name = "validUntil")
    val validUntil: String
)
