/*
 * Holds one registration attempt: creation time as text, a success flag and the merge code used.
 */
package com.obrevik.step2stop.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationHistoryDto(
    @Json(name = "createdAt") val createdAt: String,
    @Json(name = "success") val success: Boolean,
    @Json(name = "mergeCode") val mergeCode: String,
)
