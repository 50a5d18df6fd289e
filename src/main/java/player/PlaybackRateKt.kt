/*
 * Maps each playback rate to its numeric speed multiplier.
 */
package player

internal fun PlaybackRate.toSpeed(): Float =
    when (this) {
        PlaybackRate.RATE_0_25 -> 0.25f
        PlaybackRate.RATE_0_5 -> 0.5f
        // An unknown rate plays at normal speed.
        PlaybackRate.UNKNOWN, PlaybackRate.RATE_1 -> 1f
        PlaybackRate.RATE_1_5 -> 1.5f
        PlaybackRate.RATE_2 -> 2f
    }
