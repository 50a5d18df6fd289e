/*
 * Describes the shape of a current-weather JSON response for Moshi, with nested objects for
 * conditions, main readings, wind and sunrise and sunset times. generateAdapter = true makes Moshi
 * use generated adapters such as WeatherDtoJsonAdapter instead of reflection. All properties are
 * non-null, so a missing or null key fails parsing instead of defaulting.
 */
package com.obrevik.weather.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherDto(
    @Json(name = "weather")
    val weather: List<Weather>,
    @Json(name = "main")
    val main: Main,
    @Json(name = "wind")
    val wind: Wind,
    @Json(name = "sys")
    val sys: Sys,
    @Json(name = "name")
    val name: String
) {
    /**
     * The weather list may hold any number of entries, including none; nothing here requires at
     * least one.
     */
    @JsonClass(generateAdapter = true)
    data class Weather(
        @Json(name = "description")
        val description: String,
        @Json(name = "icon")
        val icon: String
    )

    @JsonClass(generateAdapter = true)
    data class Main(
        @Json(name = "temp")
        val temp: Double,
        @Json(name = "pressure")
        val pressure: Double,
        @Json(name = "humidity")
        val humidity: Double
    )

    @JsonClass(generateAdapter = true)
    data class Wind(
        @Json(name = "speed")
        val speed: Double
    )

    @JsonClass(generateAdapter = true)
    data class Sys(
        @Json(name = "sunrise")
        val sunrise: Long,
        @Json(name = "sunset")
        val sunset: Long
    )
}
