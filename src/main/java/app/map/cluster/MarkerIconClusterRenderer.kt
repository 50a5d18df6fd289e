/*
 * Renders clustered map items with one shared marker icon and a minimum group size, leaving the
 * rest to the default renderer.
 */
package app.map.cluster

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
    // Runs after the default setup so this icon replaces any icon set there.
    markerOptions.icon(markerIcon)
  }

  /**
   * Groups of one or two items stay as separate markers, and three or more draw as a cluster.
   */
  override fun shouldRenderAsCluster(cluster: Cluster<T>) = cluster.size >= 3
}
