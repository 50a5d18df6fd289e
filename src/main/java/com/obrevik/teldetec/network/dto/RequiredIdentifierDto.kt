/*
 * Pairs an identifier id with its name, both required non-null strings.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequiredIdentifierDto(
    val identifierId: String,
    val identifierName: String,
)
