/*
 * Wraps one map place as a clustering item. Position, optional title and optional snippet are
 * returned as given, and a highlight flag lets PlaceRenderer choose the marker icon for this
 * place.
 */
package app.map

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class PlaceClusterItem(
    private val placePosition: LatLng,
    private val placeTitle: String?,
    private val placeSnippet: String?,
    private val isHighlighted: Boolean,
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

    fun isHighlighted(): Boolean {
        return isHighlighted
    }
}
