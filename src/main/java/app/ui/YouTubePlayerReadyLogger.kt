/*
 * Receives every callback of a YouTube player and writes one log line per callback under a single
 * shared tag, including the callback's value where it carries one. Only the ready callback does
 * anything more: it hands the player to the function given to the constructor. The enum-valued
 * callbacks log the constant's name. The float-valued callbacks log the number as received.
 */
package app.ui

import timber.log.Timber
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

/**
 * Player listener that logs every player event and calls [onPlayerReady] when the player is ready.
 */
public class YouTubePlayerReadyLogger(
    private val onPlayerReady: (YouTubePlayer) -> Unit
) : YouTubePlayerListener {

    override fun onReady(youTubePlayer: YouTubePlayer) {
        Timber.tag("youTubePlayer").v("onReady()")
        // Logging comes first, so the ready entry is written even if the supplied callback throws.
        onPlayerReady(youTubePlayer)
    }

    override fun onApiChange(youTubePlayer: YouTubePlayer) {
        Timber.tag("youTubePlayer").v("onApiChange()")
    }

    /**
     * The fraction is logged as received, not rounded or turned into a percentage.
     */
    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {
        Timber.tag("youTubePlayer").v("onVideoLoadedFraction() = $loadedFraction")
    }

    override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate) {
        Timber.tag("youTubePlayer").v("onPlaybackRateChange() = ${playbackRate.name}")
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        Timber.tag("youTubePlayer").v("onCurrentSecond() = $second")
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState) {
        Timber.tag("youTubePlayer").v("onStateChange() = ${state.name}")
    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        Timber.tag("youTubePlayer").v("onVideoId() = $videoId")
    }

    override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality) {
        Timber.tag("youTubePlayer").v("onPlaybackQualityChange() = ${playbackQuality.name}")
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError) {
        // Errors are logged at warn level, unlike all other events at verbose, so they remain
        // visible when verbose output is filtered.
        Timber.tag("youTubePlayer").w("onError() = ${error.name}")
    }

    /**
     * The duration float is logged unchanged, with no formatting into minutes or seconds.
     */
    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
        Timber.tag("youTubePlayer").v("onVideoDuration() = $duration")
    }

}
