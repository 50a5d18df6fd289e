/*
 * Holds a vignette price quote with category, type, validity start, platform comfort cost and
 * cost, none of them nullable.
 */
package com.obrevik.nmfrvignette.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MotorwayVignettePriceResponseDto(
    val vignetteCategory: String,
    val vignetteType: String,
    val validityStart: String,
    val platformComfortCost: Double,
    val cost: Double,
)
