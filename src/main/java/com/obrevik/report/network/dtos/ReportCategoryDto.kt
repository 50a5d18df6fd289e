/*
 * Holds one report category as read from JSON: its id, the icon name under the key "icon", and its
 * localized titles.
 */
package com.obrevik.report.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportCategoryDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "icon")
    val iconName: String,
    @Json(name = "titles")
    val titles: List<ReportCategoryTitleDto>
)
