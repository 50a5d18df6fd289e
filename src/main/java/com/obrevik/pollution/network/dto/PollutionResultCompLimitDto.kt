/*
 * Holds a list of numeric limits from the JSON key "limits".
 */
package com.obrevik.pollution.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PollutionResultCompLimitDto(
    @Json(name = "limits") val limits: List<Double>,
)
