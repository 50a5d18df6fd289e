package app.media

import android.view.ViewGroup
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * Mutable holder that pairs a media item with the player objects created once its page is
 * instantiated.
 */
data class MediaItemWithYouTube (
    var youTubePlayer: YouTubePlayer? = null,
    var youTubePlayerView: YouTubePlayerView? = null,
    var youTubePlayerViewParent: ViewGroup? = null,
    val mediaItem: MediaItem
)

/** The media item a gallery page shows, under the name the gallery uses. */
typealias YouTubeMediaItem = MediaItemWithYouTube
