package player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

interface YouTubePlayer {

    /**
     * Adds a listener that listens to events from the player.
     *
     * @param listener The listener that should be added.
     */
    fun addListener(listener: YouTubePlayerListener): Boolean

    /**
     * Removes a listener that was added using [addListener].
     *
     * @param listener The listener that should be removed.
     */
    fun removeListener(listener: YouTubePlayerListener): Boolean

    /**
     * Prepares the video at startSeconds without starting playback.
     */
    fun cueVideo(videoId: String, startSeconds: Float)

    /**
     * Loads the video and plays it from startSeconds.
     */
    fun loadVideo(videoId: String, startSeconds: Float)

    /**
     * Frees the player; no further calls should follow.
     */
    fun release()
}
