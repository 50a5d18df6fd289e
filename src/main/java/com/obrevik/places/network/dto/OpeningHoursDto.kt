package com.obrevik.places.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DTO represents opening hours for a place.
 */
@JsonClass(generateAdapter = true)
data class OpeningHoursDto(
  @Json(name = "monday")
  val monday: OpeningHoursDayDto,
  @Json(name = "tuesday")
  val tuesday: OpeningHoursDayDto,
  @Json(name = "wednesday")
  val wednesday: OpeningHoursDayDto,
  @Json(name = "thursday")
  val thursday: OpeningHoursDayDto,
  @Json(name = "friday")
  val friday: OpeningHoursDayDto,
  @Json(name = "saturday")
  val saturday: OpeningHoursDayDto,
  @Json(name = "sunday")
  val sunday: OpeningHoursDayDto
)
