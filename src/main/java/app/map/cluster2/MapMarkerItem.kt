/*
 * Wraps a report's position and its optional title and snippet as a clustering item. The status
 * stays public so the marker renderer can pick the marker's colour.
 */
package app.map.cluster2

import app.report2.ReportStatus
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class MapMarkerItem(
    private val reportPosition: LatLng,
    private val reportTitle: String?,
    private val reportSnippet: String?,
    val status: ReportStatus
) : ClusterItem {
    override fun getPosition(): LatLng = reportPosition

    override fun getTitle(): String? = reportTitle

    override fun getSnippet(): String? = reportSnippet
}
