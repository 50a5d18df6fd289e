package com.obrevik.places.network.dto

import moshi.Json
import moshi.JsonClass

/**
 * Only type is required; value may be null or absent.
 */
@JsonClass(generateAdapter = true)
data class ContactDetailDto(
    @Json("value")
    val value: String?,
    @Json("type")
    val type: String,
)
