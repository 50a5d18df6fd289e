/*
 * Carries registration data serialized to JSON under keys that match the property names.
 */
package com.obrevik.user.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * returnUrl is the only property with a default, so it alone may be missing from parsed JSON.
 */
@JsonClass(generateAdapter = true)
data class RegistrationDto(
    @Json(name = "email") val email: String,
    @Json(name = "password") val password: String,
    @Json(name = "firstName") val firstName: String,
    @Json(name = "lastName") val lastName: String,
    @Json(name = "returnUrl") val returnUrl: String = ""
)
