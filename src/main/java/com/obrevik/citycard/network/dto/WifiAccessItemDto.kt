/*
 * Holds a userName and password pair; userName defaults to null when absent, while password has no
 * default and is required.
 */
package com.obrevik.citycard.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WifiAccessItemDto(
    @Json(name = "userName") val userName: String? = null,
    @Json(name = "password") val password: String,
)
