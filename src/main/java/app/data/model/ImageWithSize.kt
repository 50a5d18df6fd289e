/*
 * Pairs an optional image source with its width and height, both defaulting to 0.
 */
package app.data.model

data class ImageWithSize(
    var src: String? = null,
    var width: Int = 0,
    var height: Int = 0
)
