package com.obrevik.places.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DTO represents an object in the place gallery.
 */
@JsonClass(generateAdapter = true)
class GalleryObjectDto(
  @Json(name = "imageGuid")
  val imageGuid: String
)
