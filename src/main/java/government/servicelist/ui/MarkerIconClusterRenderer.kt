/*
 * Draws clustered map items so that every single item uses one shared icon, and decides when a
 * group is shown as a cluster instead of as separate markers.
 */
package government.servicelist.ui

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class MarkerIconClusterRenderer<T : ClusterItem>(
    context: Context,
    googleMap: GoogleMap,
    clusterManager: ClusterManager<T>,
    private val markerIcon: BitmapDescriptor,
) : DefaultClusterRenderer<T>(context, googleMap, clusterManager) {

    override fun onBeforeClusterItemRendered(
        item: T,
        markerOptions: MarkerOptions,
    ) {
        super.onBeforeClusterItemRendered(item, markerOptions)
        // Set after the superclass call, so this icon is the one that stays on the options.
        markerOptions.icon(markerIcon)
    }

    /**
     * A group of one or two items is drawn as separate markers, each using markerIcon.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<T>): Boolean {
        // Always show as cluster at 3 or more items
        return cluster.size >= 3
    }
}
