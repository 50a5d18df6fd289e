/*
 * Image source with pixel dimensions; an absent source stays null and absent dimensions become 0.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageWithSizeDto(
    @Json(name = "src") val src: String? = null,
    @Json(name = "width") val width: Int = 0,
    @Json(name = "height") val height: Int = 0,
)
