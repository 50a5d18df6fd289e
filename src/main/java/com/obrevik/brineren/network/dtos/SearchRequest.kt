/*
 * Holds search request parameters serialized under short JSON keys; only query has no default,
 * while type defaults to "event", page and ticketIssuerId to 0, perPage to -1, and token, cities
 * and zipCodes to empty values.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchRequest(
    @field:Json(name = "q") val query: String,
    @field:Json(name = "type") val type: String = "event",
    @field:Json(name = "page") val page: Int = 0,
    @field:Json(name = "perpage") val perPage: Int = -1,
    @field:Json(name = "ticketissuer_id") val ticketIssuerId: Int = 0,
    @field:Json(name = "token") val token: String = "",
    @field:Json(name = "cities") val cities: List<String> = emptyList(),
    @field:Json(name = "zip") val zipCodes: List<String> = emptyList(),
)
