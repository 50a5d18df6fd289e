/*
 * Response envelope: a payload of caller-chosen type T with a numeric error code and an error
 * message.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JegyHuResult<out T>(
    @Json(name = "payload") val payload: T,
    @Json(name = "error_code") val errorCode: Int,
    @Json(name = "error") val error: String,
)
