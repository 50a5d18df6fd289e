/*
 * Binds a media adapter to the pager and reports the shown item through a callback.
 */
package com.obrevik.common.gallery

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import app.media.MediaPagerAdapter
import app.media.YouTubeMediaItem

class GalleryViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    fun bindAdapter(adapter: MediaPagerAdapter, mediaItemChanged: (YouTubeMediaItem?) -> Unit) {
        setAdapter(adapter)
        addOnPageChangeListener(PageChangeListener(adapter, mediaItemChanged))
        // Reports page 0 directly, since the listener only runs on later page selections.
        mediaItemChanged(adapter.getItem(0))
    }
}
