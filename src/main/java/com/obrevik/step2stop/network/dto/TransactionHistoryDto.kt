/*
 * Holds one transaction record with five required JSON keys, read and written by
 * TransactionHistoryDtoJsonAdapter.
 */
package com.obrevik.step2stop.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionHistoryDto(
    @Json(name = "createdAt") val createdAt: String,
    @Json(name = "usedAmount") val usedAmount: Int,
    @Json(name = "balance") val balance: Int,
    @Json(name = "success") val success: Boolean,
    @Json(name = "couponId") val couponId: String
)
