/*
 * Carries one survey together with its questions. Every field except surveyType is non-null, and
 * since no defaults are declared, every field must be passed when the dto is built.
 */
package com.obrevik.survey.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyDetailsDto(
    @Json(name = "guid") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "anonymous") val isAnonymous: Boolean,
    @Json(name = "description") val description: String,
    @Json(name = "questions") val questions: List<QuestionDto>,
    @Json(name = "surveyType") val surveyType: SurveyTypeDto?,
)
