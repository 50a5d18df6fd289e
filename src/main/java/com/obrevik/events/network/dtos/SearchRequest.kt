/*
 * Search parameters serialized under the short JSON keys shown. Only query lacks a default, so
 * SearchRequest("x") gets type "event", page 0, 100 per page, ticketIssuerId 0, an empty token and
 * empty city and zip lists.
 */
package com.obrevik.events.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchRequest(
  @field:Json(name = "q") val query: String,
  @field:Json(name = "type") val type: String = "event",
  @field:Json(name = "page") val page: Int = 0,
  @field:Json(name = "perpage") val perPage: Int = 100,
  @field:Json(name = "ticketissuer_id") val ticketIssuerId: Int = 0,
  @field:Json(name = "token") val token: String = "",
  @field:Json(name = "cities") val cities: List<String> = emptyList(),
  @field:Json(name = "zip") val zipCodes: List<String> = emptyList()
)
