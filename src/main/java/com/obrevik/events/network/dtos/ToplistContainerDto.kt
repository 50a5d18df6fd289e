/*
 * Holds toplist items read from the JSON key "Items", with a capital I.
 */
package com.obrevik.events.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ToplistContainerDto(
    @Json(name = "Items") val items: List<ToplistItemDto>
)
