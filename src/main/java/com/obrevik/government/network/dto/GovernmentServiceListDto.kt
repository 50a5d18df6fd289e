/*
 * Wraps one required JSON object that maps string keys to lists of GovernmentServiceListItemDto.
 */
package com.obrevik.government.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GovernmentServiceListDto(
    @Json(name = "governments")
    val governments: Map<String, List<GovernmentServiceListItemDto>>,
)
