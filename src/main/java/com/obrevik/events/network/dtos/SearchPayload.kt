/*
 * Holds optional program and event search results, each a SearchResult of Event.
 */
package com.obrevik.events.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchPayload(
    @field:Json(name = "program")
    val program: SearchResult<Event>?,
    @field:Json(name = "event")
    val event: SearchResult<Event>?,
)
