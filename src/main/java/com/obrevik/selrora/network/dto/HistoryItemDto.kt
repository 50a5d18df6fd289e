/*
 * One history entry from JSON; all four keys are required and none may be null.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoryItemDto(
    @Json(name = "datetime") val createdAt: Long,
    @Json(name = "partner") val partnerName: String,
    @Json(name = "method") val method: String,
    @Json(name = "points") val points: Int,
)
