/*
 * Extracts video ids from YouTube links and sets up an embedded player with fixed options and
 * lifecycle binding.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import java.util.regex.Matcher
import java.util.regex.Pattern

fun String?.extractYouTubeId(): String? {
    var youtubeId: String? = null
    val expression = "^((?:https?:)?//)?((?:www|m)\\.)?(youtube\\.com|youtu.be|youtube-nocookie.com)(/(?:[\\w\\-]+\\?v=|feature=|watch\\?|e/|embed/|v/|shorts/|)?)([\\w\\-]+)(\\S+)?$"
    val pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE) // youtu.be/<id>
    val matcher: Matcher = pattern.matcher(toString())
    if (matcher.matches()) {
        youtubeId = matcher.group(5)
    }
    return youtubeId
}

fun YouTubePlayerView.setupYouTubePlayer(lifecycle: Lifecycle, youTubePlayerListener: YouTubePlayerReadyLogger) {
    // Hides the player controls and uses the selected locale's language for the player interface.
    val options = IFramePlayerOptions.Builder().controls(0).ivLoadPolicy(3).langPref(getSelectedLocale().language).rel(1).build()
    initialize(youTubePlayerListener, options)
    // Registers the view as an observer, so the player follows the host's lifecycle.
    lifecycle.addObserver(this)
}
