/*
 * Holds the session id and card name from a reply; either may be absent or null.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NameOnCardResponseDto(
  @Json(name = "ssid") val sessionId: String?,
  @Json(name = "nameoncard") val nameOnCard: String?,
)
