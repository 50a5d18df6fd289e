/*
 * Holds one OpeningHoursDayDto for each weekday from monday to sunday; all seven are non-null, so
 * JSON that lacks a day or gives null for one cannot be parsed.
 */
package com.obrevik.government.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpeningHoursDto(
    @param:Json(name = "monday") val monday: OpeningHoursDayDto,
    @param:Json(name = "tuesday") val tuesday: OpeningHoursDayDto,
    @param:Json(name = "wednesday") val wednesday: OpeningHoursDayDto,
    @param:Json(name = "thursday") val thursday: OpeningHoursDayDto,
    @param:Json(name = "friday") val friday: OpeningHoursDayDto,
    @param:Json(name = "saturday") val saturday: OpeningHoursDayDto,
    @param:Json(name = "sunday") val sunday: OpeningHoursDayDto,
)
