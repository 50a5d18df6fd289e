/*
 * Two kinds of banner link, chosen by BannerLinkParser from a banner name.
 */
package banner

enum class BannerLinkType {

	URL, DEEP_LINK
}
