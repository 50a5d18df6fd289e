/*
 * Holds the card number and status from JSON; either may be missing or null.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HceCardInfoDto(
    @Json(name = "cardnumber") val cardNumber: String?,
    @Json(name = "status") val status: String?,
)
