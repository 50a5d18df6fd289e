/*
 * Answer carrying only file strings; the base answer is always set to null.
 */
package com.obrevik.survey.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnswerDtoMultipleFiles(
	@Json(name = "guid") override val id: String,
	@Json(name = "files") override val files: List<String>?
) : AnswerDto(id = id, answer = null, files = files)
