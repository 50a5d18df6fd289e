/*
 * Holds an OAuth error response, mapping the error key to label and error_description to
 * description.
 */
package com.obrevik.user.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OAuthErrorDto(
  @Json(name = "error") val label: String,
  @Json(name = "error_description") val description: String?
)
