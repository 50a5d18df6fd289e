/*
 * Holds one page of generic results read from the JSON key results, and keeps the count from
 * resultsLength in totalCount.
 */
package com.obrevik.common.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PagedListDto<T>(
    @field:Json(name = "results") val result: List<T>,
    @field:Json(name = "resultsLength") val totalCount: Int
) {
    override fun toString(): String {
        return "PagedListDto(result=$result, totalCount=$totalCount)"
    }
}
