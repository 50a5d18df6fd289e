/*
 * JSON shape of one contact entry, whose type is required and whose value is optional.
 */
package com.obrevik.places.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactDetailDto(
    @Json(name = "value")
    val value: String?,
    @Json(name = "type")
    val type: String,
)
