package com.obrevik.galbenix.network.dto

import com.squareup.moshi.JsonClass

/**
 * Body that stops a started parking transaction; only its id is sent.
 */
@JsonClass(generateAdapter = true)
data class StopParkingRequestDto(
    val parkingTransactionId: String,
)
