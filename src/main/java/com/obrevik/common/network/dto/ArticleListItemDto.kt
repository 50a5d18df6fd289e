/*
 * Moshi model of one article list entry: id, title and url are required non-null strings, while
 * every other field may be null or missing from the JSON.
 */
package com.obrevik.common.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleListItemDto(
    @Json(name = "articleId") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "subTitle") val subTitle: String?,
    @Json(name = "lead") val lead: String?,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "category") val category: String?,
    @Json(name = "url") val url: String,
    @Json(name = "highlighted") val isHighlighted: Boolean?
)
