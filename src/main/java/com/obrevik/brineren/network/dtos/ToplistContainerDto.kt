/*
 * Holds the list read from the "Items" key of a JSON toplist response.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ToplistContainerDto(
    @Json(name = "Items")
    val items: List<TopListItemDto>
)
