/*
 * Latitude and longitude pair, read from and written to JSON as "latitude" and "longitude" but
 * kept in Kotlin as lat and lng; both values are required.
 */
package com.obrevik.report.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Coordinates(@Json(name = "latitude") val lat: Double,
                       @Json(name = "longitude") val lng: Double) {
    override fun toString(): String {
        return "Coordinates(lat=$lat, lng=$lng)"
    }
}
