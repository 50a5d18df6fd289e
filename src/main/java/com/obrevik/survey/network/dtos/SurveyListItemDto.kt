/*
 * One survey entry in a list response, mapping the wire keys guid, name and anonymous to id, name
 * and isAnonymous.
 */
package com.obrevik.survey.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyListItemDto(
  @Json(name = "guid") val id: String,
  @Json(name = "name") val name: String,
  @Json(name = "anonymous") val isAnonymous: Boolean,
)
