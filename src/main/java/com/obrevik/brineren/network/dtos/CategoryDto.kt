package com.obrevik.brineren.network.dtos

import o40.g_2
import o40.i_2

/**
 * Flag for the JSON library to generate an adapter at build time; the wire names come from the
 * name arguments, not the Kotlin property names.
 */
@i_2(generateAdapter = true)
data class CategoryDto(
    @g_2(name = "id") val id: Int,
    @g_2(name = "name") val name: String,
    @g_2(name = "name_url") val nameUrl: String,
    @g_2(name = "cnt") val eventCount: Int,
    @g_2(name = "cnt_s4") val eventCountStem4: Int,
    @g_2(name = "cnt_s5") val eventCountStem5: Int,
    @g_2(name = "systemtype") val systemType: Int,

    @g_2(name = "lastmod") val lastModified: Int?,
    @g_2(name = "lastmod_s4") val lastModifiedStem4: Int?,
    @g_2(name = "lastmod_s5") val lastModifiedStem5: Int?,

    @g_2(name = "sub_categories") val subCategories: Map<String, SubCategoryDto>,
    @g_2(name = "sortOrder") val sortOrder: Int
)
