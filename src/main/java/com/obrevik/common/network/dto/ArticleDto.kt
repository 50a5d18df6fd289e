/*
 * Moshi model of an article response: a required list item and nullable, mutable body content.
 */
package com.obrevik.common.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleDto(
    @Json(name = "article") val articleListItem: ArticleListItemDto,
    @Json(name = "content") var content: String?
)
