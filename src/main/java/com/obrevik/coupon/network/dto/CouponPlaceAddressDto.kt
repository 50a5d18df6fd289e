/*
 * Holds a place's postal address and coordinates as read from JSON. Every field is nullable, so
 * any key may be missing or null.
 */
package com.obrevik.coupon.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponPlaceAddressDto(
    @Json(name = "country") val country: String?,
    @Json(name = "city") val city: String?,
    @Json(name = "zipCode") val zipCode: String?,
    @Json(name = "street") val street: String?,
    @Json(name = "houseNumber") val houseNumber: String?,
    @Json(name = "latitude") val latitude: Double?,
    @Json(name = "longitude") val longitude: Double?,
)
