package com.obrevik.common.gallery

import androidx.viewpager.widget.ViewPager
import app.media.MediaPagerAdapter
import app.media.YouTubeMediaItem

/** Releases the adapter's players and reports the media item of the newly selected page. */
class PageChangeListener(private val adapter: MediaPagerAdapter, private val mediaItemChanged: (YouTubeMediaItem?) -> Unit) :
    ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Players are released before the new item is reported, so no earlier video keeps playing.
     */
    override fun onPageSelected(position: Int) {
        adapter.releasePlayers()
        val mediaItem = adapter.getItem(position)
        mediaItemChanged(mediaItem)
    }
}
