/*
 * Holds three optional rating values, allTime, periodic and myScore, each of which is null when it
 * is absent or null in the JSON.
 */
package com.obrevik.places.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RatingsDto(
    @Json(name = "allTime") val allTime: Float?,
    @Json(name = "periodic") val periodic: Float?,
    @Json(name = "myScore") val myScore: Int?,
)
