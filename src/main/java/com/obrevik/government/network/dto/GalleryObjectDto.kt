/*
 * Holds a single required string read from the JSON key imageGuid.
 */
package com.obrevik.government.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GalleryObjectDto(
    @Json(name = "imageGuid")
    val imageGuid: String,
)
