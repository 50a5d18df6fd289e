/*
 * Data model for an NFT response that carries only a success flag, an error code and an error
 * message.
 */
package com.obrevik.brineren.network.dtos.nft

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NftResultWithoutPayload(
    @Json(name = "success")
    val success: Boolean? = false,
    @Json(name = "errorCode")
    val errorCode: String? = "0",
    @Json(name = "error")
    val error: String? = ""
)
