package com.obrevik.user.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Registration response.
 *
 * JSON example:
 * ```json
 * { "sagaId": "..." }
 * ```
 */
@JsonClass(generateAdapter = true)
data class RegistrationResponseDto(
    @Json(name = "sagaId") val sagaId: String,
)
