/*
 * Holds one localized category title: a language value and the text shown for it, both required
 * strings.
 */
package com.obrevik.report.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportCategoryTitleDto(
    @Json(name = "language")
    val language: String,
    @Json(name = "text")
    val text: String
)
