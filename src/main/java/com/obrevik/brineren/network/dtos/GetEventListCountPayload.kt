/*
 * Response payload with an event count and a group-by-program flag, both required, read from
 * PascalCase keys.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetEventListCountPayload(
  @field:Json(name = "EventCount") val count: Int,
  @field:Json(name = "GroupByProgram") val groupByProgram: Boolean,
)
