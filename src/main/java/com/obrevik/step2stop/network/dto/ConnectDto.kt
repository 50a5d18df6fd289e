/*
 * Holds the merge code that connect sends as its body.
 */
package com.obrevik.step2stop.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectDto(
    @Json(name = "mergeCode") val mergeCode: String,
)
