/*
 * Location lookup reply: optional session id from "ssid" plus an optional list of OptionDto
 * entries.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationsByZipResponseDto(
    @Json(name = "ssid")    val sessionId: String?,
    @Json(name = "options") val options: List<OptionDto>?
)
