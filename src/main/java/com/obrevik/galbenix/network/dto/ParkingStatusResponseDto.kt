/*
 * Holds a parking transaction's status, state list and error message; only the two payment fields
 * may be null.
 */
package com.obrevik.galbenix.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParkingStatusResponseDto(
    val parkingTransactionId: String,
    val externalPaymentId: String?,
    val paymentRedirectUrl: String?,
    val status: String,
    val states: List<String>,
    val errorMessage: String,
)
