/*
 * Feeds a ViewPager one page per MediaItem, wrapping each in a MediaItemWithYouTube that later
 * holds that page's player. instantiateItem inflates a frame layout, hides both the image view and
 * the YouTube holder, then shows one of them by the item's type name. Gallery or preview images
 * load through Glide, drawable resources load by id, YouTube items cue their video, and anything
 * else shows the placeholder. The root view is the page key, so destroyItem only removes it, and
 * releasePlayers pauses every player captured so far.
 */
package app.media

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.PagerAdapter
import app.image.ImageRepository
import app.ui.ImageSourceType
import app.ui.R
import app.ui.YouTubePlayerReadyLogger
import app.ui.buildRequest as buildRequestUrl
import app.ui.getColorCompat
import app.ui.getDrawableCompat
import app.ui.hide
import app.ui.setupYouTubePlayer
import app.ui.show
import com.bumptech.glide.Glide
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class MediaPagerAdapter(
    private val context: Context,
    private val lifecycle: Lifecycle,
    placeholderResourceId: Int? = null,
    media: List<MediaItem>,
    private val mediaService: ImageRepository? = null,
    private val topMargin: Int = 0,
    private val bottomMargin: Int = 0
) : PagerAdapter() {

    /**
     * Wrappers are built once, so player references set later persist and releasePlayers can reach
     * them.
     */
    private val items: List<MediaItemWithYouTube> = media.map {
        MediaItemWithYouTube(
            mediaItem = it
        )
    }

    private val placeholderResId: Int = placeholderResourceId ?: R.drawable.media_placeholder

    override fun getCount(): Int {
        return items.size
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {
        val item = items[position]

        val layoutId = R.layout.item_media_with_frame_layout
        val view =
            LayoutInflater.from(container.context).inflate(layoutId, container, false) as ViewGroup
        val imageView = view.findViewById<ImageView>(R.id.imageView)
        val youTubeViewHolder = view.findViewById<FrameLayout>(R.id.youTubePlayerHolder)

        // Set margin for internal padding
        youTubeViewHolder.setPadding(0, topMargin, 0, bottomMargin)

        val youTubeView = view.findViewById<YouTubePlayerView>(R.id.youTubePlayerView)

        imageView.hide()
        youTubeViewHolder.hide()

        when {
            item.mediaItem.type?.name == ImageSourceType.GALLERY.typeName ||
                item.mediaItem.type?.name == ImageSourceType.PREVIEW_IMAGE.typeName -> {
                imageView.show()

                // Absolute http(s) links are used as they are; other links become URLs through the
                // repository, and without a repository this stays null.
                val imageRequest = if (item.mediaItem.link?.startsWith("http") == true) {
                    item.mediaItem.link
                } else {
                    mediaService?.buildImageUrl(item.mediaItem.link)
                }

                // With a repository, Glide loads what fetchImageByUrl returns; without one, the
                // raw link goes through buildRequest, so imageRequest goes unused on that path.
                val requestBuilder =
                    mediaService?.let {
                        Glide.with(context)
                            .load(mediaService.fetchImageByUrl(imageRequest))
                    } ?: Glide.with(context)
                        .load(buildRequestUrl(item.mediaItem.link))
                requestBuilder
                    .placeholder(placeholderResId)
                    .centerCrop()
                    .into(imageView)

                // A ratio string such as "16:9" becomes the ConstraintLayout dimension ratio,
                // which needs the image view's params to be ConstraintLayout params.
                item.mediaItem.aspectRatio?.let {
                    val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.dimensionRatio = it
                }
            }

            item.mediaItem.type?.name == ImageSourceType.DRAWABLE_RESOURCE.typeName &&
                item.mediaItem.resourceId != null -> {
                Glide.with(context)
                    .load(context.getDrawableCompat(item.mediaItem.resourceId!!))
                    .placeholder(placeholderResId)
                    .centerCrop()
                    .into(imageView)

                imageView.setBackgroundColor(context.getColorCompat(R.color.media_background))
                imageView.show()
            }

            // The id check guards the !! in the callback; once ready, the player is stored and the
            // video is cued at 0 seconds, not played.
            item.mediaItem.type?.name == ImageSourceType.YOUTUBE.typeName &&
                !item.mediaItem.youTubeVideoId.isNullOrEmpty() -> {
                youTubeViewHolder.show()
                youTubeView.setupYouTubePlayer(lifecycle, YouTubePlayerReadyLogger {
                    item.youTubePlayer = it
                    it.cueVideo(item.mediaItem.youTubeVideoId!!, 0f)
                })
            }

            else -> {
                imageView.setImageResource(placeholderResId)
                imageView.show()
            }
        }

        // Store reference to YouTubePlayerView for release
        items[position].youTubePlayerView = youTubeView
        items[position].youTubePlayerViewParent = youTubeView.parent as ViewGroup?
        container.addView(view)
        return view
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        `object`: Any
    ) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(
        view: View,
        `object`: Any
    ): Boolean {
        return `object` == view
    }

    fun getItem(position: Int): MediaItemWithYouTube? {
        // Null only for an empty list; an out-of-range position still throws.
        return if (items.isEmpty()) null else items[position]
    }

    fun releasePlayers() {
        // Players whose ready callback has not fired are still null and are skipped.
        items.forEach { it.youTubePlayer?.pause() }
    }
}
