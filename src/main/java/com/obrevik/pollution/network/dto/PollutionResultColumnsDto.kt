/*
 * Pairs a column's field key with its display title, both required strings.
 */
package com.obrevik.pollution.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PollutionResultColumnsDto(
    @Json(name = "field") val field: String,
    @Json(name = "title") val title: String,
)
