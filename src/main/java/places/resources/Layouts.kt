package places.resources

import com.obrevik.budapest13.R

/** Layouts that the places bindings inflate. */
object Layouts {
    @JvmField val detailsHeader = R.layout.places_details_header
    @JvmField val filter = R.layout.places_filter
    @JvmField val gallery = R.layout.places_gallery
    @JvmField val mapList = R.layout.places_map_list
    @JvmField val placeDetails = R.layout.places_place_details
}
