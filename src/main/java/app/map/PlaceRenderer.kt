/*
 * Draws clustered place markers on a GoogleMap. Each single marker gets one of two icons supplied
 * at construction, chosen by the item's highlight flag. The renderer also decides how many nearby
 * items it takes to collapse them into one cluster marker.
 */
package app.map

import android.content.Context

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class PlaceRenderer<T : ClusterItem> : DefaultClusterRenderer<T> {

    private val markerIcon: BitmapDescriptor
    private val markerIconHighlighted: BitmapDescriptor

    constructor(context: Context, googleMap: GoogleMap, clusterManager: ClusterManager<T>, markerIcon: BitmapDescriptor, markerIconHighlighted: BitmapDescriptor) : super(context, googleMap, clusterManager) {
        this.markerIcon = markerIcon
        this.markerIconHighlighted = markerIconHighlighted
    }

    override fun onBeforeClusterItemRendered(item: T, markerOptions: MarkerOptions) {
        // The default options are filled in first, so the icon set below overrides whatever icon
        // the superclass chose.
        super.onBeforeClusterItemRendered(item, markerOptions)
        // Items given to this renderer must be PlaceClusterItem instances, because the highlight
        // flag is only reachable through this cast.
        if ((item as PlaceClusterItem).isHighlighted()) {
            markerOptions.icon(markerIconHighlighted)
        } else {
            markerOptions.icon(markerIcon)
        }
    }

    // Groups markers into a cluster only from three items upwards.
    override fun shouldRenderAsCluster(cluster: Cluster<T>): Boolean {
        // Two nearby items stay as two separate markers, while three or more are drawn as one
        // cluster.
        return cluster.size >= 3
    }
}
