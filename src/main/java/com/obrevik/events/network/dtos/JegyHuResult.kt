/*
 * Holds one response: a payload of type T together with its numeric error code and error text.
 */
package com.obrevik.events.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JegyHuResult<out T>(
    @Json(name = "payload")
    val payload: @UnsafeVariance T,
    @Json(name = "error_code")
    val errorCode: Int,
    @Json(name = "error")
    val error: String,
)
