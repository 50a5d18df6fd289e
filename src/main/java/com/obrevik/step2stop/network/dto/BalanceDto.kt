package com.obrevik.step2stop.network.dto

import com.squareup.moshi.JsonClass

/**
 * The card's balance as the server reports it.
 */
@JsonClass(generateAdapter = true)
data class BalanceDto(
    val balance: Int,
)
