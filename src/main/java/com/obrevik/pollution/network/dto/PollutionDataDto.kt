/*
 * Holds one measured reading as a number with its unit, read from JSON.
 */
package com.obrevik.pollution.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PollutionDataDto(
    @Json(name = "value") val value: Double,
    @Json(name = "unit") val unit: String,
)
