package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonClass

/**
 * Response of a validation by the user, carrying the product details, the new token id,
 * a timestamp and the current secret.
 */
@JsonClass(generateAdapter = true)
public data class ValidationByUserResponseDto(
    val productDetail: PurchasedProductDto,
    val newTokenId: String,
    val timestamp: String,
    val currentSecret: SecretDto,
)
