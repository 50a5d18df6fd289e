/*
 * Open JSON wrapper of a nullable meta block and an untyped response that defaults to null.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class ResponseWrapperDto(
    @Json(name = "meta") open val meta: MetaDto?,
    @Json(name = "response") open val response: Any? = null
)
