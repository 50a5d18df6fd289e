/*
 * Maps a JSON address object with capitalized keys onto nullable Kotlin properties, so any key may
 * be absent or null without failing the parse.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProgramAuditDto(
    @Json(name = "ZipCode")
    val zipCode: Int?,
    @Json(name = "Street")
    val street: String?,
    @Json(name = "Country")
    val country: String?,
    @Json(name = "City")
    val city: String?,
    @Json(name = "Lat")
    val latitude: String?,
    @Json(name = "Lng")
    val longitude: String?
)
