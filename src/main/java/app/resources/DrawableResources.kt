package app.resources

import com.obrevik.budapest13.R

/** The report drawables that the list adapter and the map markers name. */
object DrawableResources {
    val reportMarker = R.drawable.report_marker
    val ic_thumbs_up_received = R.drawable.ic_thumbs_up_received
    val ic_thumbs_down_received = R.drawable.ic_thumbs_down_received
}
