/*
 * Answer whose value is a single string, passed to the base as its answer.
 */
package com.obrevik.survey.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnswerDtoSingle(
	@Json(name = "guid") override val id: String,
	@Json(name = "answer") override val answer: String
) : AnswerDto(id = id, answer = answer)
