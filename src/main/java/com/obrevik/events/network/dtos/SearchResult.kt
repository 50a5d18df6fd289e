/*
 * Search results of element type T with item and page counts, read from the keys "items",
 * "itemcount" and "pagecount".
 */
package com.obrevik.events.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResult<T>(
  @field:Json(name = "items") val items: List<T>,
  @field:Json(name = "itemcount") val itemCount: Int,
  @field:Json(name = "pagecount") val pageCount: Int
)
