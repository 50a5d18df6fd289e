/*
 * Holds one selectable option: a required name, an optional value and a disabled flag that
 * defaults to null.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OptionDto(
  @Json(name = "name") val name: String,
  @Json(name = "value") val value: String?,
  @Json(name = "disabled") val isDisabled: Boolean? = null,
)
