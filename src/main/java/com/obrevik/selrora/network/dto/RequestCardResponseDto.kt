/*
 * Card request reply: a session id and form fields, both defaulting to null, plus a masked email
 * with no default.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestCardResponseDto(
    @Json(name = "ssid") val sessionId: String? = null,
    @Json(name = "form") val form: List<FieldDto>? = null,
    @Json(name = "email_masked") val maskedEmail: String?,
)
