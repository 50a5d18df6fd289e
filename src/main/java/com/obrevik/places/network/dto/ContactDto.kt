/*
 * JSON shape of a named contact whose details list is declared non-null while the name may be
 * null.
 */
package com.obrevik.places.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactDto(
    @Json(name = "name")
    val name: String?,
    @Json(name = "details")
    val details: List<ContactDetailDto>,
)
