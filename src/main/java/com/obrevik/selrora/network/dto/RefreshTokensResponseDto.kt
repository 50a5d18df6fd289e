/*
 * Maps "ssid", "access_token" and "refresh_token" to nullable strings, so any of them may be
 * missing.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokensResponseDto(
  @Json(name = "ssid")
  val sessionId: String?,
  @Json(name = "access_token")
  val accessToken: String?,
  @Json(name = "refresh_token")
  val refreshToken: String?
)
