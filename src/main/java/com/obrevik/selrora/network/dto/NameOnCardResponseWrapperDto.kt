/*
 * Holds the outer reply for the name-on-card call: a meta status and an untyped response body,
 * both passed to ResponseWrapperDto.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NameOnCardResponseWrapperDto(
  @Json(name = "meta") override val meta: MetaDto?,
  @Json(name = "response") override val response: Any?,
) : ResponseWrapperDto(meta, response)
