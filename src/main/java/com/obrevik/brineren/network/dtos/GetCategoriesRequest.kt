/*
 * Request body with a single hide_empty flag, sent as true by default.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCategoriesRequest(
    @Json(name = "hide_empty") val hideEmpty: Boolean = true
)
