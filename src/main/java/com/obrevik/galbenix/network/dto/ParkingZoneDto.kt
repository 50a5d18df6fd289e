/*
 * Holds a required list of ZoneInfoDto entries and an optional geojson string.
 */
package com.obrevik.galbenix.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParkingZoneDto(
    val list: List<ZoneInfoDto>,
    val geojson: String?,
)
