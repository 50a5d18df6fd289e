/*
 * Response envelope holding optional metadata from "meta" and an untyped "response" payload that
 * callers must interpret themselves.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoryResponseWrapperDto(
    @Json(name = "meta")
    override val meta: MetaDto?,

    @Json(name = "response")
    override val response: Any?
) : ResponseWrapperDto(meta, response)
