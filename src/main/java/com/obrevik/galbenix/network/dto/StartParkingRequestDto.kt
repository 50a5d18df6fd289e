/*
 * Pairs a transaction id with a billing info id; both are required.
 */
package com.obrevik.galbenix.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartParkingRequestDto(
    val parkingTransactionId: String,
    val billingInfoId: String,
)
