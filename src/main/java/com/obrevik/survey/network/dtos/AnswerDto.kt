/*
 * One answer keyed by a question guid: an untyped value plus optional file strings, narrowed by
 * subclasses.
 */
package com.obrevik.survey.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class AnswerDto(
	@Json(name = "guid") open val id: String,
	@Json(name = "answer") open val answer: Any?,
	@Json(name = "files") open val files: List<String>? = null
)
