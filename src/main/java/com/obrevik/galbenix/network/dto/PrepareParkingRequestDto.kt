/*
 * Holds the body for preparing a parking session; ticketNumber is its only field that may be null.
 */
package com.obrevik.galbenix.network.dto

import com.obrevik.nmfrcommon.network.dto.NmfrVehicleDto
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrepareParkingRequestDto(
    val zoneCode: String,
    val ticketNumber: String?,
    val maxPlannedTime: Int,
    val vehicle: NmfrVehicleDto,
)
