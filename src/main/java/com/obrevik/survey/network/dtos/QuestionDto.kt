/*
 * Describes one survey question. The guid, type, question and isRequired keys are required in
 * JSON, while answers and dropdown may be absent and then default to null.
 */
package com.obrevik.survey.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuestionDto(
    @Json(name = "guid") val id: String,
    @Json(name = "type") val type: String,
    @Json(name = "question") val question: String,
    @Json(name = "isRequired") val isRequired: Boolean,
    @Json(name = "answers") val choices: List<ChoiceDto>? = null,
    @Json(name = "dropdown") val isDropdown: Boolean? = null,
)
