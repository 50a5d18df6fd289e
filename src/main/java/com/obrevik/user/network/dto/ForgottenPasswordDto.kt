/*
 * Carries a required email and a returnUrl that falls back to its declared default when absent
 * from JSON.
 */
package com.obrevik.user.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForgottenPasswordDto(
    @Json(name = "email") val email: String,
    @Json(name = "returnUrl") val returnUrl: String = ""
)
