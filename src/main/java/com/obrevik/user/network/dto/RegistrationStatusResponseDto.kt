package com.obrevik.user.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Saga status response.
 *
 * The saga identifier is always the `id` JSON field (Moshi maps it to [sagaId]).
 */
@JsonClass(generateAdapter = true)
data class RegistrationStatusResponseDto(
    @Json(name = "status") val status: String,
    @Json(name = "id") val sagaId: String,
    @Json(name = "error") val error: RegistrationStatusResponseErrorDto?,
)
