/*
 * Login reply mapped from lower- and snake-case JSON keys. Every field is nullable, and
 * "creditbalance" is read as a Long into balance, alongside session, card and token data.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponseDto(
    @Json(name = "ssid")        val sessionId: String?,
    @Json(name = "form")        val form: List<FieldDto>?,
    @Json(name = "nameoncard")  val nameOnCard: String?,
    @Json(name = "creditbalance") val balance: Long?,
    @Json(name = "cardinfo")    val hceCardInfo: HceCardInfoDto?,
    @Json(name = "access_token") val accessToken: String?,
    @Json(name = "refresh_token") val refreshToken: String?
)
