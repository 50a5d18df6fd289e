/*
 * Answer whose value is a list of strings; files keeps the base default of null.
 */
package com.obrevik.survey.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnswerDtoMultiple(
	@Json(name = "guid") override val id: String,
	@Json(name = "answer") override val answer: List<String>
) : AnswerDto(id = id, answer = answer)
