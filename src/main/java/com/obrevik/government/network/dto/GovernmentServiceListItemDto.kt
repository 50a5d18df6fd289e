/*
 * Holds a required id and optional name, description and label, each under the JSON key of the
 * same name.
 */
package com.obrevik.government.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GovernmentServiceListItemDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "label")
    val label: String?,
)
