package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonClass

/**
 * Answer to a new-token request: the id of the token made.
 */
@JsonClass(generateAdapter = true)
data class NewTokenResponseDto(
    val tokenId: String,
)
