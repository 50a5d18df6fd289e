/*
 * Response page of events with a total count, a page count and a group-by-program flag, all
 * required and read from PascalCase keys.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetEventListPayload(
  @field:Json(name = "Events") val events: List<EventDto>,
  @field:Json(name = "Count") val count: Int,
  @field:Json(name = "Pages") val pages: Int,
  @field:Json(name = "GroupByProgram") val groupByProgram: Boolean,
)
