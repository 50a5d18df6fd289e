/*
 * Converts a banner DTO to a Banner, copying both URLs and parsing the link type with
 * BannerLinkParser.
 */
package app.banner3

import banner.Banner
import banner.BannerLinkParser
import com.obrevik.banner.network.dto.BannerItemDto

fun BannerItemDto.toBanner() = Banner(
    targetUrl = linkUrl,
    imageUrl = imageUrl,
    linkType = BannerLinkParser.parse(bannerLinkType)
)
