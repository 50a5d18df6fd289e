/*
 * Holds the city card status string read from the "cityCardStatus" JSON key.
 */
package com.obrevik.coupon.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CityCardCheckDto(
    @param:Json(name = "cityCardStatus") val status: String
)
