package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonClass

/**
 * An identifier of the buyer that a product asks for; all three strings are required.
 */
@JsonClass(generateAdapter = true)
data class IdentifierDto(
    val identifierId: String,
    val identifierName: String,
    val identifierValue: String,
)
