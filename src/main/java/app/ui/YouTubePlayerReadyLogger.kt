package app.ui

import fa0.a_2
import player.f_2
import v30.c_2

/**
 * Player listener that logs every player event and calls [onPlayerReady] when the player is ready.
 */
public class YouTubePlayerReadyLogger(
    private val onPlayerReady: (f_2) -> Unit
) : c_2 {

    /**
     * Logs the ready event first, then passes the player to onPlayerReady.
     */
    override fun c(youTubePlayer: f_2) {
        a_2.a.p("youTubePlayer").a("onReady()")
        onPlayerReady(youTubePlayer)
    }

    /**
     * The remaining callbacks only log; nothing else is done with their arguments.
     */
    override fun a(youTubePlayer: f_2) {
        a_2.a.p("youTubePlayer").a("onApiChange()")
    }

    override fun b(youTubePlayer: f_2, loadedFraction: Float) {
        a_2.a.p("youTubePlayer").a("onVideoLoadedFraction() = $loadedFraction")
    }

    override fun d(youTubePlayer: f_2, playbackRate: u30.b_2) {
        a_2.a.p("youTubePlayer").a("onPlaybackRateChange() = ${playbackRate.name}")
    }

    override fun e(youTubePlayer: f_2, second: Float) {
        a_2.a.p("youTubePlayer").a("onCurrentSecond() = $second")
    }

    override fun f(youTubePlayer: f_2, state: u30.d_2) {
        a_2.a.p("youTubePlayer").a("onStateChange() = ${state.name}")
    }

    override fun g(youTubePlayer: f_2, videoId: String) {
        a_2.a.p("youTubePlayer").a("onVideoId() = $videoId")
    }

    override fun h(youTubePlayer: f_2, playbackQuality: u30.a_2) {
        a_2.a.p("youTubePlayer").a("onPlaybackQualityChange() = ${playbackQuality.name}")
    }

    /**
     * Errors are logged through d instead of the a used for every other event.
     */
    override fun i(youTubePlayer: f_2, error: u30.c_2) {
        a_2.a.p("youTubePlayer").d("onError() = ${error.name}")
    }

    override fun j(youTubePlayer: f_2, duration: Float) {
        a_2.a.p("youTubePlayer").a("onVideoDuration() = $duration")
    }

}
