/*
 * Describes one vignette, used in purchased-list responses and as the item of a purchase status.
 * Only vignetteNumber and validityEnd are nullable, and they default to null.
 */
package com.obrevik.nmfrvignette.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MotorwayVignetteDto(
    val nmfrPurchaseId: String,
    val vignetteNumber: String? = null,
    val vignetteType: String,
    val total: Double,
    val platformComfortCost: Double,
    val status: String,
    val validityStart: String,
    val validityEnd: String? = null,
    val vehicle: MotorwayVignetteVehicleDto
)
