/*
 * Carries an email, reset token and new password under JSON keys of the same names, and returnUrl
 * falls back to a fixed callback path.
 */
package com.obrevik.user.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPasswordDto(
    @Json(name = "email") val email: String,
    @Json(name = "token") val token: String,
    @Json(name = "password") val password: String,
    @Json(name = "returnUrl") val returnUrl: String = "/connect/authorize/callback"
)
