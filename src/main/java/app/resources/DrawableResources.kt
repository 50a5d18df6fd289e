package app.resources

import com.obrevik.budapest13.R

/** The report drawables that the list adapter, the map markers and the details screen name. */
object DrawableResources {
    val reportMarker = R.drawable.report_marker
    val navigationIcon = R.drawable.navigation_icon
    val ic_thumbs_up_received = R.drawable.ic_thumbs_up_received
    val ic_thumbs_down_received = R.drawable.ic_thumbs_down_received
    val IC_MAP_MARKER = R.drawable.ic_map_marker
    val REPORT_BACK = R.drawable.report_back
    val MEDIA_PLACEHOLDER = R.drawable.media_placeholder
    val GOOD_REPORT = R.drawable.good_report
    val BAD_REPORT = R.drawable.bad_report
}
