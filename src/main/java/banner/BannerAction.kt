package banner

/**
 * What a tap on a banner opens: an outside URL or an in-app deep link, given by value.
 */
class BannerAction(
    val type: BannerLinkType,
    val value: String,
)
