/*
 * Error payload read from JSON: an optional list of labelled messages and an optional error
 * string.
 */
package com.obrevik.common.network.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class StemXErrorMessagesDto(
    @Json(name = "messages")
    val messages: List<StemXErrorLabelDto>?,

    @Json(name = "error")
    val error: String?,
)
