/*
 * Carries an optional user ID that may be null or absent from JSON.
 */
package com.obrevik.user.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuestLoginDto(
    @Json(name = "userId") val userId: String? = null
)
