/*
 * Holds an address from the JSON with all nine fields optional, so any missing or null key leaves
 * the matching property null.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StemXAuditAddressDto(
  @Json(name = "country") val country: String?,
  @Json(name = "county") val county: String?,
  @Json(name = "city") val city: String?,
  @Json(name = "zipCode") val zipCode: String?,
  @Json(name = "street") val street: String?,
  @Json(name = "houseNumber") val houseNumber: String?,
  @Json(name = "longitude") val lat: Double?,
  @Json(name = "latitude") val lng: Double?,
  @Json(name = "fullAddress") val fullAddress: String?,
)
