/*
 * Maps a banner name to a link type: only "url_banner" gives URL, and anything else, null
 * included, gives DEEP_LINK.
 */
package banner

internal object BannerLinkParser {

	@JvmStatic
	fun parse(name: String?): BannerLinkType {
		return if(name == "url_banner") BannerLinkType.URL else BannerLinkType.DEEP_LINK
	}
}
