/*
 * Draws each map item as a vector marker tinted by its report status, and clusters items only in
 * groups of three or more.
 */
package app.map.cluster2

import android.content.Context
import android.content.res.Resources
import app.resources.DrawableResources
import app.ui.vectorToBitmap
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class MarkerRenderer<T : ClusterItem>(
    context: Context,
    googleMap: GoogleMap,
    clusterManager: ClusterManager<T>,
    private val resources: Resources
) : DefaultClusterRenderer<T>(context, googleMap, clusterManager) {

    override fun onBeforeClusterItemRendered(item: T, markerOptions: MarkerOptions) {
        // The base renderer's defaults are applied first, so the icon set below replaces them.
        super.onBeforeClusterItemRendered(item, markerOptions)
        markerOptions.icon(
            BitmapDescriptorFactory.fromBitmap(
                vectorToBitmap(
                    resources,
                    DrawableResources.reportMarker,
                    (item as MapMarkerItem).status.statusColor
                )
            )
        )
    }

    override fun shouldRenderAsCluster(cluster: Cluster<T>): Boolean {
        // Example: two nearby reports stay as two separate markers, while three or more become one
        // cluster marker.
        return cluster.size >= 3
    }
}
