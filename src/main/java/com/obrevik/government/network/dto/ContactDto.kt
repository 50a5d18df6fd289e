/*
 * Moshi-mapped contact: an optional name plus a non-nullable list of ContactDetailDto entries.
 */
package com.obrevik.government.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactDto(
    @Json(name = "name") val name: String?,
    @Json(name = "details") val details: List<ContactDetailDto>
)
