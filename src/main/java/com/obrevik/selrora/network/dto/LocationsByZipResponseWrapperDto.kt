/*
 * Envelope for location lookups pairing an optional "meta" block with an untyped, nullable
 * "response" value.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationsByZipResponseWrapperDto(
    @Json(name = "meta")
    override val meta: MetaDto?,

    @Json(name = "response")
    override val response: Any?
) : ResponseWrapperDto(meta, response)
