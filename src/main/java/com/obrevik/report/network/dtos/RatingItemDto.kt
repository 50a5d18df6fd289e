/*
 * A single rating carried as a string and sent as the body of the rating request.
 */
package com.obrevik.report.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RatingItemDto(
    @Json(name = "rating")     val rating: String
) {
    override fun toString(): String {
        return "RatingItemDto(rating=$rating)"
    }
}
