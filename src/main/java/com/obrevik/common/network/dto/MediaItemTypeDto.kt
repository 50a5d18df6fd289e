/*
 * Maps a media type with an optional name and label; MediaItemDto uses it as its nested type.
 */
package com.obrevik.common.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaItemTypeDto(
        @Json(name = "name") val name: String?,
        @Json(name = "label") val label: String?
) {

        override fun toString(): String {
                return "MediaItemTypeDto(name=$name, label=$label)"
        }
    
}
