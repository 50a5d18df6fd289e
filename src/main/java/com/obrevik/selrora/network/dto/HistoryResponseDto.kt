/*
 * Pairs an optional "ssid" string with a required list of history items.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoryResponseDto(
    @Json(name = "ssid") val sessionId: String?,
    @Json(name = "history") val historyItemList: List<HistoryItemDto>,
)
