/*
 * Maps the JSON key governmentGuid to the required id, keeps name and description optional, and
 * requires a places list.
 */
package com.obrevik.government.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GovernmentServiceDetailsItemDto(
    @Json(name = "governmentGuid")
    val id: String,
    @Json(name = "name")
    val name: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "places")
    val places: List<PlaceDetailDto>,
)
