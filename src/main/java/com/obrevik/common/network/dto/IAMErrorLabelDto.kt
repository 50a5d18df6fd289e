/*
 * Maps one JSON error entry to Moshi, with a required label and an optional formProperty.
 */
package com.obrevik.common.network.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class IAMErrorLabelDto(
  @Json(name = "label") val label: String,
  @Json(name = "formProperty") val formProperty: String?
)
