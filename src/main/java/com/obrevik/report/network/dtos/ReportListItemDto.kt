/*
 * Holds one report list entry read from JSON. The JSON key "public" maps to isPublic, and only
 * rating, latitude and longitude may be null or absent.
 */
package com.obrevik.report.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true lets Moshi use ReportListItemDtoJsonAdapter instead of reflection.
 */
@JsonClass(generateAdapter = true)
public data class ReportListItemDto(
  @Json(name = "id") val id: String,
  @Json(name = "categoryTitles") val categoryTitles: List<ReportCategoryTitleDto>,
  @Json(name = "createdAt") val createdAt: String,
  @Json(name = "public") val isPublic: Boolean,
  @Json(name = "description") val description: String,
  @Json(name = "status") val status: DataWithLabelDto,
  @Json(name = "rating") val rating: String?,
  @Json(name = "latitude") val latitude: Double?,
  @Json(name = "longitude") val longitude: Double?,
)
