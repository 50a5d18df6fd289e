/*
 * Holds one featured entry as Moshi reads it from JSON, with each property tied by @Json to the
 * server's key. Every property is a nullable var. An absent Int key falls back to 0, and an absent
 * String or map key falls back to null. FeaturedDtoJsonAdapter builds instances through these
 * defaults.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi uses the generated adapter class named after this type
 * instead of reflecting over its properties.
 */
@JsonClass(generateAdapter = true)
data class FeaturedDto(
    @Json(name = "News_Id") var newsId: Int? = 0,
    @Json(name = "List") var list: Int? = 0,
    @Json(name = "Position") var position: Int? = 0,
    @Json(name = "Date_From") var dateFrom: String? = null,
    @Json(name = "Date_To") var dateTo: String? = null,
    @Json(name = "Approved") var approved: Int? = 0,
    @Json(name = "Visible") var visible: Int? = 0,
    @Json(name = "AlnoLor_Id") var alnoLorId: Int? = 0,
    @Json(name = "ProgramType_Id") var programTypeId: Int? = 0,
    @Json(name = "ProgramSubtype_Id") var programSubtypeId: Int? = 0,
    @Json(name = "Link") var link: String? = null,
    @Json(name = "Image") var image: String? = null,
    @Json(name = "Image_Retina") var imageRetina: String? = null,
    @Json(name = "Image_Small") var imageSmall: String? = null,
    @Json(name = "images") var images: Map<String, ImageWithSizeDto>? = null,
    @Json(name = "ProgramPageChance") var programPageChance: String? = null,
    @Json(name = "translations") var translations: Map<String, TranslationDto>? = null,
    @Json(name = "search") var search: String? = null,
    @Json(name = "venue") var venue: String? = null,
    @Json(name = "type") var type: String? = null,
    @Json(name = "Rate") var rate: String? = null
)
