/*
 * A postal address whose twelve members, one numeric type and eleven strings, are all nullable, so
 * the adapter accepts any of them absent or null.
 */
package com.obrevik.user.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressDto(
    @Json(name = "type")
    val type: Int?,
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
    @Json(name = "building")
    val building: String?,
    @Json(name = "floor")
    val floor: String?,
    @Json(name = "door")
    val door: String?,
    @Json(name = "comment")
    val comment: String?
)
