/*
 * Carries a required partner id and token, mapped one-to-one onto JSON keys of the same names.
 */
package com.obrevik.user.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivationDto(
    @Json(name = "partnerId") val partnerId: String,
    @Json(name = "token") val token: String
)
