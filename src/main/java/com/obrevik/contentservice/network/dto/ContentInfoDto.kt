/*
 * Holds one entry of the content list response. The JSON key published fills publishDate, and
 * groupLabel, label and publishDate may be null or absent.
 */
package com.obrevik.contentservice.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentInfoDto(
    @Json(name = "contentId") val contentId: String,
    @Json(name = "title") val title: String,
    @Json(name = "groupLabel") val groupLabel: String?,
    @Json(name = "label") val label: String?,
    @Json(name = "versionCount") val versionCount: Int,
    @Json(name = "status") val status: String,
    @Json(name = "published") val publishDate: String?
)
