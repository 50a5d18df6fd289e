/*
 * Describes a category decoded by Moshi, carrying event counts and modification stamps for each
 * variant; only the three lastmod fields may be absent or null.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds this adapter, so a missing non-null field throws while decoding.
 */
@JsonClass(generateAdapter = true)
data class CategoryDto(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "name_url") val nameUrl: String,
    @Json(name = "cnt") val eventCount: Int,
    @Json(name = "cnt_s4") val eventCountStem4: Int,
    @Json(name = "cnt_s5") val eventCountStem5: Int,
    @Json(name = "systemtype") val systemType: Int,

    @Json(name = "lastmod") val lastModified: Int?,
    @Json(name = "lastmod_s4") val lastModifiedStem4: Int?,
    @Json(name = "lastmod_s5") val lastModifiedStem5: Int?,

    @Json(name = "sub_categories") val subCategories: Map<String, SubCategoryDto>,
    @Json(name = "sortOrder") val sortOrder: Int
)
