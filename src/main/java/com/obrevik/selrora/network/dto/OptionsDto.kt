/*
 * Pairs one "optgroup_choose" option with the "optgroups" list; both keys are required.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OptionsDto(
  @Json(name = "optgroup_choose")
  val optionGroupChoose: OptionDto,
  @Json(name = "optgroups")
  val optionGroups: List<OptionGroupDto>
)
