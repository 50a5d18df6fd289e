/*
 * Moshi model of one menu entry that maps the JSON keys id, name and label; only label is
 * nullable.
 */
package com.obrevik.smartcity.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DynamicMenuItemDto(
    @param:Json(name = "id") val typeId: String,
    @param:Json(name = "name") val menuName: String,
    @param:Json(name = "label") val menuLabel: String?
)
