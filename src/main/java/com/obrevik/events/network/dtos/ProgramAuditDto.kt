/*
 * Holds one address object read from JSON, each capitalized JSON key mapped to a non-null
 * property, with both coordinates kept as strings.
 */
package com.obrevik.events.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProgramAuditDto(
    @Json(name = "ZipCode") val zipCode: Int,
    @Json(name = "Street") val street: String,
    @Json(name = "Country") val country: String,
    @Json(name = "City") val city: String,
    @Json(name = "Lat") val latitude: String,
    @Json(name = "Lng") val longitude: String,
)
