package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonClass

/**
 * Body of a validation by the user: the purchase, its token and the code entered.
 */
@JsonClass(generateAdapter = true)
data class ValidationByUserDto(
    val purchaseId: String,
    val tokenId: String,
    val code: String,
)
