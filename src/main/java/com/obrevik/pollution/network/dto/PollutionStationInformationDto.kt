/*
 * Holds a station's details as nine non-null properties, each read from the JSON key of the same
 * name. latitude and longitude stay strings, and serialCode is an Int, so a fractional JSON value
 * for it cannot decode.
 */
package com.obrevik.pollution.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PollutionStationInformationDto(
    @Json(name = "serialCode")
    val serialCode: Int,

    @Json(name = "stationName")
    val stationName: String,

    @Json(name = "city")
    val city: String,

    @Json(name = "location")
    val location: String,

    @Json(name = "competentsAreaName")
    val competentsAreaName: String,

    @Json(name = "latitude")
    val latitude: String,

    @Json(name = "longitude")
    val longitude: String,

    @Json(name = "pictureUrl")
    val pictureUrl: String,

    @Json(name = "pictureAlternateText")
    val pictureAlternateText: String,
)
