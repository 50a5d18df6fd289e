/*
 * Holds a session id and a list of form fields, read from "ssid" and "form"; both default to null.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseDto(
    @Json(name = "ssid") val sessionId: String? = null,
    @Json(name = "form") val form: List<FieldDto>? = null,
)
