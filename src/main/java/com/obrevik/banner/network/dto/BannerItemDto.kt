/*
 * Holds one banner read from JSON, mapping the wire names url, bannerImageUrl and bannerType onto
 * its properties.
 */
package com.obrevik.banner.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerItemDto(
    @Json(name = "url")
    val linkUrl: String,
    @Json(name = "bannerImageUrl")
    val imageUrl: String,
    @Json(name = "bannerType")
    val bannerLinkType: String?,
)
