/*
 * Holds one selectable answer, mapping JSON "guid" to id and "label" to label.
 */
package com.obrevik.survey.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChoiceDto(
    @Json(name = "guid") val id: String,
    @Json(name = "label") val label: String,
)
