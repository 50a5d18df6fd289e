/*
 * Server reply to a posted answer, holding an optional success message.
 */
package com.obrevik.survey.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnswerResultDto(
	@Json(name = "successMessage") val successMessage: String?
)
