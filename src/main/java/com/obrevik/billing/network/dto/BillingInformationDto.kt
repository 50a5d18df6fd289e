/*
 * Holds one billing record as exchanged with the server, with the @Json names mapping the wire
 * keys, for example zipCode to postalCode and taxNumber to taxId. Every field is a non-null
 * String, so a missing or null key fails parsing.
 */
package com.obrevik.billing.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BillingInformationDto(
    @Json(name = "billingId")
    val billingId: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "country")
    val country: String,
    @Json(name = "zipCode")
    val postalCode: String,
    @Json(name = "city")
    val city: String,
    @Json(name = "nameOfPublicSpace")
    val publicSpaceName: String,
    @Json(name = "typeOfPublicSpace")
    val publicSpaceType: String,
    @Json(name = "houseNumberAndOther")
    val houseNumber: String,
    @Json(name = "taxNumber")
    val taxId: String,
)
