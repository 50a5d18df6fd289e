/*
 * Value record for one parking transaction as decoded by Moshi. Only paymentTransactionId may be
 * null or absent. Start and end times are kept as unparsed strings, and zone and vehicle are kept
 * as nested objects.
 */
package com.obrevik.galbenix.network.dto

import com.obrevik.nmfrcommon.network.dto.NmfrVehicleDto
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParkingResponseDto(
        val parkingTransactionId: String,
        val paymentTransactionId: String?,
        val status: String,
        val startTime: String,
        val endTime: String,
        val total: Double,
        val platformComfortCost: Double,
        val zoneDetails: ZoneDetailsDto,
        val vehicle: NmfrVehicleDto
)
