/*
 * Maps a media entry with an optional type object, link and title; toString prints all three and
 * nests the type's own toString.
 */
package com.obrevik.common.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaItemDto(
        @Json(name = "type") val type: MediaItemTypeDto?,
        @Json(name = "link") val link: String?,
        @Json(name = "title") val title: String?
) {

        override fun toString(): String {
                return "MediaItemDto(type=$type, link=$link, title=$title)"
        }

}
