/*
 * Pairs a meta block with an untyped response, passing both to the ResponseWrapperDto base.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreditBalanceResponseWrapperDto(
    @Json(name = "meta") override val meta: MetaDto?,
    @Json(name = "response") override val response: Any?
) : ResponseWrapperDto(meta = meta, response = response)
