/*
 * Wraps list results: a count read from resultsLength and the entries parsed from results.
 */
package com.obrevik.contentservice.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentInfoListDto(
    @Json(name = "resultsLength") val resultSize: Int,
    @Json(name = "results") val contentInfoList: List<ContentInfoDto>
)
