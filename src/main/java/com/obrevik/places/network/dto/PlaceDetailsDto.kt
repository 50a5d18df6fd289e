/*
 * Describes one place's full details as read from JSON, mapping wire keys such as placeGuid,
 * contacts and rating onto differently named Kotlin properties.
 */
package com.obrevik.places.network.dto

import com.obrevik.common.network.dto.MediaItemDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Non-null types mark required fields: id, name, openingHours and contact must be present and
 * non-null, or parsing throws; every other field may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class PlaceDetailsDto(
    @Json(name = "placeGuid") val id: String,
    @Json(name = "address") val address: AddressDto?,
    @Json(name = "name") val name: String,
    @Json(name = "media") val media: List<MediaItemDto>?,
    @Json(name = "description") val description: String?,
    @Json(name = "openingHours") val openingHours: OpeningHoursDto,
    @Json(name = "contacts") val contact: List<ContactDto>,
    @Json(name = "rating") val ratings: RatingsDto?,
    @Json(name = "services") val services: List<String>?,
    @Json(name = "haveACoupon") val hasACoupon: Boolean?
)
