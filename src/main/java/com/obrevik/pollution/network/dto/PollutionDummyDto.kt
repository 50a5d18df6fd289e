/*
 * Holds a single string read from the JSON key "type".
 */
package com.obrevik.pollution.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PollutionDummyDto(
    @Json(name = "type") val type: String,
)
