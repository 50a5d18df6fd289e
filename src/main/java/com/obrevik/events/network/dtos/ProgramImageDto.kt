/*
 * Holds one program image with eight required values read from PascalCase JSON keys.
 * @JsonClass(generateAdapter = true) makes Moshi look up ProgramImageDtoJsonAdapter by name for
 * this type.
 */
package com.obrevik.events.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProgramImageDto(
    @Json(name = "Image_Id")
    val imageId: Int,
    @Json(name = "ImagePath")
    val imagePath: String,
    @Json(name = "ImageURLThumb")
    val imageUrlThumb: String,
    @Json(name = "ImageURLOriginal")
    val imageUrlOriginal: String,
    @Json(name = "Alternative")
    val alternative: Boolean,
    @Json(name = "ImageURLCrop")
    val imageUrlCrop: String,
    @Json(name = "ImageURLMedium")
    val imageUrlMedium: String,
    @Json(name = "ImageURLBig")
    val imageUrlBig: String,
)
