/*
 * Pair of name and label strings; both JSON keys must be present and non-null for
 * DataWithLabelDtoJsonAdapter to build it.
 */
package com.obrevik.report.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataWithLabelDto(
    @Json(name = "name")     val name: String,
    @Json(name = "label") val label: String
) {
    override fun toString(): String {
        return "DataWithLabelDto(name=$name, label=$label)"
    }
}
