/*
 * Request body pairing a token id with a purchase id, both required.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewTokenDto(
    val tokenId: String,
    val purchaseId: String
)
