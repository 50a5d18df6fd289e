/*
 * Holds the optional program and event search results, both typed as SearchResult of EventDto.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchPayload(
    @field:Json(name = "program") val program: SearchResult<EventDto>?,
    @field:Json(name = "event") val event: SearchResult<EventDto>?,
)
