/*
 * Holds a card's full record as returned by getOwnCard, including its balance, registration status
 * and transaction and registration histories, all as non-nullable fields.
 */
package com.obrevik.step2stop.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The properties userId and status differ from their JSON keys step2stopUserId and
 * registrationStatus.
 */
@JsonClass(generateAdapter = true)
data class Step2StopCardDto(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "step2stopUserId") val userId: String,
    @Json(name = "userName") val userName: String,
    @Json(name = "userEmail") val userEmail: String,
    @Json(name = "timeOfRegistration") val timeOfRegistration: String,
    @Json(name = "balance") val balance: Int,
    @Json(name = "registrationStatus") val status: String,
    @Json(name = "transactionHistory") val transactionHistory: List<TransactionHistoryDto>,
    @Json(name = "registrationHistory") val registrationHistory: List<RegistrationHistoryDto>,
)
