/*
 * Carries the vehicle, vignette type and validity start for a price request, and none of them may
 * be null.
 */
package com.obrevik.nmfrvignette.network.dto

import com.obrevik.nmfrcommon.network.dto.NmfrVehicleDto
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MotorwayVignettePriceRequestDto(
    val vehicle: NmfrVehicleDto,
    val vignetteType: String,
    val validityStart: String,
)
