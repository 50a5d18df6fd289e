/*
 * Holds one page of search results: the items plus total item and page counts.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResult<out T>(
  @field:Json(name = "items") val items: List<T>,
  @field:Json(name = "itemcount") val itemCount: Int,
  @field:Json(name = "pagecount") val pageCount: Int,
)
