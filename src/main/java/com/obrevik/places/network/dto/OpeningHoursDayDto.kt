package com.obrevik.places.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DTO represents opening hours of a single day.
 */
@JsonClass(generateAdapter = true)
data class OpeningHoursDayDto(
  @Json(name = "open")
  val open: String?,
  @Json(name = "close")
  val close: String?
)
