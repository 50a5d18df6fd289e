/*
 * Data model for an NFT response that wraps a nullable payload with a success flag, error code and
 * error message.
 */
package com.obrevik.brineren.network.dtos.nft

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NftResult<T>(
    @Json(name = "result")
    val result: T?,
    @Json(name = "success")
    val success: Boolean? = false,
    @Json(name = "errorCode")
    val errorCode: String? = "0",
    @Json(name = "error")
    val error: String? = ""
)
