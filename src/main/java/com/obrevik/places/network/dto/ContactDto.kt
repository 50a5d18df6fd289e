package com.obrevik.places.network.dto

import moshi.Json
import moshi.JsonClass

/**
 * Details must be present and non-null, though it may be an empty list.
 */
@JsonClass(generateAdapter = true)
data class ContactDto(
    @Json("name")
    val name: String?,
    @Json("details")
    val details: List<ContactDetailDto>,
)
