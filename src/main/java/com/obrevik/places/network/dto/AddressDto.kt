/*
 * JSON shape of a postal address with coordinates; every field is nullable, so a missing or null
 * key yields null rather than an error.
 */
package com.obrevik.places.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddressDto(
    @Json(name = "zipCode")
    val zipCode: String?,
    @Json(name = "city")
    val city: String?,
    @Json(name = "country")
    val country: String?,
    @Json(name = "street")
    val street: String?,
    @Json(name = "houseNumber")
    val houseNumber: String?,
    @Json(name = "state")
    val state: String?,
    @Json(name = "county")
    val county: String?,
    @Json(name = "floor")
    val floor: String?,
    @Json(name = "door")
    val door: String?,
    @Json(name = "comment")
    val comment: String?,
    @Json(name = "latitude")
    val lat: Double?,
    @Json(name = "longitude")
    val lng: Double?,
)
