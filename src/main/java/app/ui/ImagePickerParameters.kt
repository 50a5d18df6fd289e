/*
 * Holds the picker's limits: pixel bounds, file size in kilobytes and an optional fixed aspect
 * ratio.
 */
package app.ui

data class ImagePickerParameters(
    val maxSize: ImageSize = ImageSize(1024, 1024),
    val minSize: ImageSize = ImageSize(300, 200),
    val maxFileSize: Float = 1024f,
    val aspectRatio: ImageSize? = null,
    val cropping: Boolean = true
)
