/*
 * Wraps a fixed position, title and snippet as an item the clustering manager can place on a map;
 * the title and snippet may be null.
 */
package government.servicelist.ui

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class PlaceClusterItem(
    private val placePosition: LatLng,
    private val placeTitle: String?,
    private val placeSnippet: String?,
) : ClusterItem {
    override fun getPosition(): LatLng {
        return placePosition
    }

    override fun getTitle(): String? {
        return placeTitle
    }

    override fun getSnippet(): String? {
        return placeSnippet
    }
}
