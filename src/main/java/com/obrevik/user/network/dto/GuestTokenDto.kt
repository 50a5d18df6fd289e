/*
 * Holds an access token and a user ID, both required and non-null in JSON.
 */
package com.obrevik.user.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuestTokenDto(
    @Json(name = "accessToken") val accessToken: String,
    @Json(name = "userId") val userId: String
)
