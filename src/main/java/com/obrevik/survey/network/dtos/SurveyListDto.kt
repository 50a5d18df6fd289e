/*
 * Holds the survey list response: the count read from resultsLength and the items read from
 * results.
 */
package com.obrevik.survey.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyListDto(
  @Json(name = "resultsLength") val resultSize: Int,
  @Json(name = "results") val surveys: List<SurveyListItemDto>,
)
