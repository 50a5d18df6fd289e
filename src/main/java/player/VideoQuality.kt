/*
 * Names the video quality levels, from small up to high resolution.
 */
package player

enum class VideoQuality {
    UNKNOWN,
    SMALL,
    MEDIUM,
    LARGE,
    HD720,
    HD1080,
    HIGH_RES,
    DEFAULT
}
