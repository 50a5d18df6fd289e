/*
 * Holds one image record read from JSON: an integer id, a path, five URL strings and a boolean,
 * each mapped from the capitalized key named in its @Json annotation.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProgramImageDto(
    @Json(name = "Image_Id") val imageId: Int,
    @Json(name = "ImagePath") val imagePath: String,
    @Json(name = "ImageURLThumb") val imageUrlThumb: String,
    @Json(name = "ImageURLOriginal") val imageUrlOriginal: String,
    @Json(name = "Alternative") val alternative: Boolean,
    @Json(name = "ImageURLCrop") val imageUrlCrop: String,
    @Json(name = "ImageURLMedium") val imageUrlMedium: String,
    @Json(name = "ImageURLBig") val imageUrlBig: String,
)
