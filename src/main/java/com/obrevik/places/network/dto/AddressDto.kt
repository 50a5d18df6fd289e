package com.obrevik.places.network.dto

import moshi.Json
import moshi.JsonClass

/**
 * Every field is nullable, so a missing or null key never fails parsing.
 */
@JsonClass(generateAdapter = true)
internal class AddressDto(
    @Json("zipCode")
    val zipCode: String?,
    @Json("city")
    val city: String?,
    @Json("country")
    val country: String?,
    @Json("street")
    val street: String?,
    @Json("houseNumber")
    val houseNumber: String?,
    @Json("state")
    val state: String?,
    @Json("county")
    val county: String?,
    @Json("floor")
    val floor: String?,
    @Json("door")
    val door: String?,
    @Json("comment")
    val comment: String?,
    @Json("latitude")
    val lat: Double?,
    @Json("longitude")
    val lng: Double?,
)
