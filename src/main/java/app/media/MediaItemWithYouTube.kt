package app.media

import android.view.ViewGroup
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import player.f_2

/**
 * Mutable holder that pairs a media item with the player objects created once its page is
 * instantiated.
 */
data class MediaItemWithYouTube (
    var youTubePlayer: f_2? = null,
    var youTubePlayerView: YouTubePlayerView? = null,
    var youTubePlayerViewParent: ViewGroup? = null,
    val mediaItem: MediaItem
)
