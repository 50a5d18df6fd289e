/*
 * Carries eight required, non-null billing strings. The @Json names set the wire keys, so
 * postalCode travels as zipCode, houseNumber as houseNumberAndOther and taxId as taxNumber.
 */
package com.obrevik.billing.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BillingInformationRequestDto(
    @Json(name = "name") val name: String,
    @Json(name = "country") val country: String,
    @Json(name = "zipCode") val postalCode: String,
    @Json(name = "city") val city: String,
    @Json(name = "nameOfPublicSpace") val publicSpaceName: String,
    @Json(name = "typeOfPublicSpace") val publicSpaceType: String,
    @Json(name = "houseNumberAndOther") val houseNumber: String,
    @Json(name = "taxNumber") val taxId: String
)
