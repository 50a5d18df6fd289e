package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonClass

/**
 * One tag of a product, as plain text.
 */
@JsonClass(generateAdapter = true)
data class TagDto(
    val tag: String,
)
