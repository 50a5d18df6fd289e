/*
 * Envelope pairing a nullable meta with an untyped response that defaults to null; both are passed
 * to the ResponseWrapperDto constructor.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestCardResponseWrapperDto(
    @Json(name = "meta") override val meta: MetaDto?,
    @Json(name = "response") override val response: Any? = null,
) : ResponseWrapperDto(meta, response)
