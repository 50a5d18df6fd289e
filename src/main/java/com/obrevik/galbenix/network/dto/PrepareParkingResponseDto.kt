/*
 * Holds the prepare-parking response; every field is non-null, so its adapter rejects a key that
 * is missing or null.
 */
package com.obrevik.galbenix.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrepareParkingResponseDto(
    val parkingTransactionId: String,
    val total: Double,
    val platformComfortCost: Double,
    val startTime: String,
    val endTime: String,
    val prepareExpiry: String,
    val zoneDetails: ZoneDetailsDto,
)
