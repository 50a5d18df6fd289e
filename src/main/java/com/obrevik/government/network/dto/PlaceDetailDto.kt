/*
 * Holds one place's details as read from JSON. name, openingHours and contacts are non-null, the
 * other fields may be null, and imageGuid comes from the key previewImageGuid.
 */
package com.obrevik.government.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaceDetailDto(
    @param:Json(name = "name") val name: String,
    @param:Json(name = "previewImageGuid") val imageGuid: String?,
    @param:Json(name = "address") val address: AddressDto?,
    @param:Json(name = "description") val description: String?,
    @param:Json(name = "openingHours") val openingHours: OpeningHoursDto,
    @param:Json(name = "gallery") val gallery: List<GalleryObjectDto>?,
    @param:Json(name = "contacts") val contacts: List<ContactDto>,
)
