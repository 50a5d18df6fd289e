/*
 * Holds one entry of a place list as read from JSON. Only id and name are required, and contacts
 * is optional. Compared with PlaceDetailsDto, it adds distance and open status and drops
 * description and opening hours.
 */
package com.obrevik.places.network.dto

import com.obrevik.common.network.dto.MediaItemDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaceListItemDto(
    @Json(name = "placeGuid") val id: String,
    @Json(name = "address") val address: AddressDto?,
    @Json(name = "name") val name: String,
    @Json(name = "media") val media: List<MediaItemDto>?,
    @Json(name = "rating") val ratings: RatingsDto?,
    @Json(name = "distanceInKm") val distanceInKm: Any?,
    @Json(name = "services") val services: List<String>?,
    @Json(name = "contacts") val contact: List<ContactDto>?,
    @Json(name = "open") val isOpen: Boolean?,
    @Json(name = "haveACoupon") val hasACoupon: Boolean?
)
