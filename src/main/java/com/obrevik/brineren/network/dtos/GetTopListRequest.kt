/*
 * Request body with one optional category id, carried in JSON as programtype_id and null by
 * default.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetTopListRequest (
    @Json(name = "programtype_id")
    val selectedCategoryId: Int? = null
)
