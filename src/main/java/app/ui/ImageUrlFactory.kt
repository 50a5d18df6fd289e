package app.ui

/**
 * Image addresses as the image loader takes them; insecure http links are loaded over https.
 */
object ImageUrlFactory {
    fun imageUrl(url: String): String = url.replace("http://", "https://")
}
