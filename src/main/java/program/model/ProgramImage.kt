/*
 * Immutable value for one image: an id, a path, several URL variants and an alternative flag.
 */
package program.model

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
