/*
 * Holds a reply's status code and message; both must be present and non-null.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaDto(
  @Json(name = "status") val status: Int,
  @Json(name = "msg") val message: String,
)
