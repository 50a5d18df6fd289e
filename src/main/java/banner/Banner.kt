package banner

/**
 * A dashboard banner: its image, and the link a tap opens (an outside URL or an in-app deep link).
 */
class Banner(
    val targetUrl: String,
    val imageUrl: String,
    val linkType: BannerLinkType,
)
