/*
 * Holds one report's details as read from JSON. The category titles, creation time string,
 * description and status are required. The image URLs, response, rating, coordinates and address
 * are nullable. Latitude and longitude are separate nullables, so either one may be present
 * without the other.
 */
package com.obrevik.report.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportDetailsItemDto(
    @Json(name = "categoryTitles")
    val categoryTitles: List<ReportCategoryTitleDto>,
    @Json(name = "createdAt")
    val createdAt: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "status")
    val status: DataWithLabelDto,
    @Json(name = "imageUrl")
    val imageUrl: String?,
    @Json(name = "additionalImageUrl1")
    val additionalImageUrl1: String?,
    @Json(name = "additionalImageUrl2")
    val additionalImageUrl2: String?,
    @Json(name = "response")
    val response: String?,
    @Json(name = "responseImageUrl")
    val responseImageUrl: String?,
    @Json(name = "rating")
    val rating: String?,
    @Json(name = "latitude")
    val latitude: Double?,
    @Json(name = "longitude")
    val longitude: Double?,
    @Json(name = "address")
    val address: String?
)
