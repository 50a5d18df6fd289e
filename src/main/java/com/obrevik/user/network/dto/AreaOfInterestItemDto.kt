/*
 * A selectable interest with id, icon and a name read from label; selected is mutable, nullable
 * and defaults to false.
 */
package com.obrevik.user.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AreaOfInterestItemDto(
    @Json(name = "id") val id: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "label") val name: String,
    @Json(name = "selected") var isSelected: Boolean? = false

)
