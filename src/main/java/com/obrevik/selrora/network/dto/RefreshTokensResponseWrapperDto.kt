/*
 * Declares a generated-adapter wrapper with nullable "meta" and "response" values, also passing
 * both to the ResponseWrapperDto constructor.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokensResponseWrapperDto(
  @Json(name = "meta")
  override val meta: MetaDto?,
  @Json(name = "response")
  override val response: Any?
) : ResponseWrapperDto(meta, response)
