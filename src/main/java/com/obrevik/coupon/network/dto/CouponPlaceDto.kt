/*
 * A named place identified by placeGuid, both non-null, with an optional nested address object.
 */
package com.obrevik.coupon.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponPlaceDto(
    @Json(name = "placeGuid") val placeGuid: String,
    @Json(name = "name") val name: String,
    @Json(name = "address") val address: CouponPlaceAddressDto?,
)
