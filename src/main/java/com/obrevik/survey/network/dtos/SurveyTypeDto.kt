/*
 * Pair of name and label strings describing a survey type; both are required in JSON.
 */
package com.obrevik.survey.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyTypeDto(
  @Json(name = "name") val name: String,
  @Json(name = "label") val label: String,
)
