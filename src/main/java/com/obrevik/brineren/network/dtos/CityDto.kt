/*
 * Holds one city as read from JSON, each property mapped by @Json to its key; only id, name and
 * nameUrl are non-null, the rest may be absent or null.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CityDto(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "name_url") val nameUrl: String,
    @Json(name = "cnt") val count: Int?,
    @Json(name = "lat") val lat: Double?,
    @Json(name = "lng") val lng: Double?,
    @Json(name = "zip") val zip: String?,
    @Json(name = "sortOrder") val sortOrder: Int?,
    @Json(name = "fixed") val isFixed: Boolean?,
    @Json(name = "sortOrderFixed") val sortOrderFixed: Int?
)
