/*
 * Postal address read and written by the Moshi-generated adapter. When a JSON key is missing,
 * type, country and the trailing optional fields fall back to the defaults declared here.
 */
package com.obrevik.common.user.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
    val type: Int? = 1,
    val zipCode: String?,
    val city: String?,
    val country: String? = "Hungary",
    val street: String?,
    val houseNumber: String?,
    val state: String? = null,
    val county: String? = null,
    val building: String? = null,
    val floor: String? = null,
    val door: String? = null,
    val comment: String? = null
)
