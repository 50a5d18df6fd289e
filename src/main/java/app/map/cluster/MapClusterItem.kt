/*
 * Wraps a fixed position and an optional title and snippet as a map cluster item, returning the
 * constructor values unchanged.
 */
package app.map.cluster

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class MapClusterItem(
  private val reportPosition: LatLng,
  private val reportTitle: String?,
  private val reportSnippet: String?,
) : ClusterItem {

  override fun getPosition() = reportPosition

  override fun getTitle() = reportTitle

  override fun getSnippet() = reportSnippet
}
