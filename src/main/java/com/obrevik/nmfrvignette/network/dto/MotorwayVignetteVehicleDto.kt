package com.obrevik.nmfrvignette.network.dto

import com.squareup.moshi.JsonClass

/**
 * The vehicle a motorway vignette was bought for; all three fields are required.
 */
@JsonClass(generateAdapter = true)
data class MotorwayVignetteVehicleDto(
    val id: String,
    val licensePlateNumber: String,
    val countryCode: String,
)
