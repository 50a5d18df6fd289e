/*
 * Holds the optional error details of a status response; every field, and each message entry, may
 * be null.
 */
package com.obrevik.user.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationStatusResponseErrorDto(
    @Json(name = "correlationId") val correlationId: String?,
    @Json(name = "functionCode") val functionCode: String?,
    @Json(name = "messages") val messages: List<String?>?,
)
