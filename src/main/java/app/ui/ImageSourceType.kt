/*
 * Enumerates image source kinds, each carrying a fixed typeName string.
 */
package app.ui

enum class ImageSourceType(val typeName: String) {
    DRAWABLE_RESOURCE("drawable_resource"),
    YOUTUBE("youtube"),
    GALLERY("gallery"),
    PREVIEW_IMAGE("previewImage");

    companion object {}
}
