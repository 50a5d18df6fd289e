/*
 * Holds a session id that defaults to null, plus nullable access and refresh tokens read from
 * snake_case JSON keys.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseWithTokensDto(
    @Json(name = "ssid") val sessionId: String? = null,
    @Json(name = "access_token") val accessToken: String?,
    @Json(name = "refresh_token") val refreshToken: String?,
)
