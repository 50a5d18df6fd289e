/*
 * Holds the card number, which may be null, and the required status.
 */
package com.obrevik.citycard.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CityCardDto(
        @Json(name = "cardNumber")
        val cardNumber: String?,
        @Json(name = "status")
        val status: String
)
