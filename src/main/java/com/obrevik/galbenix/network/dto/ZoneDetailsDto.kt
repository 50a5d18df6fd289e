/*
 * A zone's name, code, type, tariff and two flags, read and written by ZoneDetailsDtoJsonAdapter.
 */
package com.obrevik.galbenix.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneDetailsDto(
    val zoneName: String,
    val zoneCode: String,
    val zoneType: String,
    val zoneTarif: Double,
    val isFixTicketZone: Boolean,
    val isEstimatedTarif: Boolean,
)
