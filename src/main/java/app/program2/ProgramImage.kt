/*
 * Holds one Program image with URLs in several sizes.
 */
package app.program2

/**
 * Every field is required, so no URL may be null.
 */
data class ProgramImage(
    val imageId: Int,
    val imagePath: String,
    val imageUrlThumb: String,
    val imageUrlOriginal: String,
    val alternative: Boolean,
    val imageUrlCrop: String,
    val imageUrlMedium: String,
    val imageUrlBig: String
)
