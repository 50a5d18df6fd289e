/*
 * Holds one day's opening and closing values as raw strings, and either may be null.
 */
package com.obrevik.government.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpeningHoursDayDto(
    @param:Json(name = "open") val open: String?,
    @param:Json(name = "close") val close: String?,
)
