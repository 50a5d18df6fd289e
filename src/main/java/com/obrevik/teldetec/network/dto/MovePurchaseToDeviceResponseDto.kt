package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonClass

/**
 * Answer to a move: the id of the token now held by this device.
 */
@JsonClass(generateAdapter = true)
data class MovePurchaseToDeviceResponseDto(
    val tokenId: String,
)
