/*
 * Holds a labelled group of OptionDto entries; both JSON keys are required.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OptionGroupDto(
  @Json(name = "optgroup_label")
  val optionGroupLabel: String,
  @Json(name = "options")
  val options: List<OptionDto>
)
