package app.ui

/**
 * A size in pixels, used for crop bounds and aspect ratios.
 */
data class ImageSize(val width: Int, val height: Int)
