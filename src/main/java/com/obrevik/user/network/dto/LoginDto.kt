/*
 * Carries login credentials with a return URL. rememberLogin falls back to false when absent,
 * while userName, password and returnUrl are required non-null strings.
 */
package com.obrevik.user.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginDto(
    @Json(name = "userName") val userName: String,
    @Json(name = "password") val password: String,
    @Json(name = "rememberLogin") val rememberLogin: Boolean = false,
    @Json(name = "returnUrl") val returnUrl: String
)
