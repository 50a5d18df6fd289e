/*
 * Holds one subcategory record whose properties map to snake_case JSON keys. Counts, ids, name
 * fields, systemType and sortOrder are all non-null. Only the three lastmod values may be null.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each JSON key maps to the property beside it, so for example "cnt_s4" fills eventCountStem4 and
 * "lastmod_s5" fills lastModifiedStem5.
 */
@JsonClass(generateAdapter = true)
data class SubCategoryDto(
    @field:Json(name = "id") val id: Int,
    @field:Json(name = "parent_id") val parentId: Int,
    @field:Json(name = "name") val name: String,
    @field:Json(name = "name_url") val nameUrl: String,
    @field:Json(name = "cnt") val eventCount: Int,
    @field:Json(name = "cnt_s4") val eventCountStem4: Int,
    @field:Json(name = "cnt_s5") val eventCountStem5: Int,
    @field:Json(name = "systemtype") val systemType: Int,
    @field:Json(name = "lastmod") val lastModified: Int?,
    @field:Json(name = "lastmod_s4") val lastModifiedStem4: Int?,
    @field:Json(name = "lastmod_s5") val lastModifiedStem5: Int?,
    @field:Json(name = "sortOrder") val sortOrder: Int
)
