/*
 * Request body for the venue list: three optional filters that default to null, and name ordering
 * that is on unless set false.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetVenueListRequest(
    @Json(name = "programtype_id")
    val category: Int? = null,
    @Json(name = "programsubtype_id")
    val subCategory: Int? = null,
    @Json(name = "city")
    val city: String? = null,
    @Json(name = "order_by_name")
    val orderByName: Boolean = true,
)
