/*
 * Holds the outer login reply: a meta status block and an untyped response body, both passed to
 * ResponseWrapperDto.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponseWrapperDto(
  @Json(name = "meta") override val meta: MetaDto?,
  @Json(name = "response") override val response: Any?,
) : ResponseWrapperDto(meta, response)
