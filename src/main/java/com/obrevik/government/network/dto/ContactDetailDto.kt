/*
 * Moshi-mapped contact entry whose type is required and whose value may be null.
 */
package com.obrevik.government.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactDetailDto(
    @Json(name = "value") val value: String?,
    @Json(name = "type") val type: String,
)
