/*
 * Maps the JSON keys ssid and creditbalance to two nullable fields; a missing key gives null.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreditBalanceResponseDto(
    @Json(name = "ssid") val sessionId: String?,
    @Json(name = "creditbalance") val balance: Long?
)
