/*
 * Hands back the given place repository, typed as a place source, unchanged.
 */
package app.listener2

import places.PlaceRepository
import places.PlaceSource

object PlaceDetailsProvider {

    @JvmStatic
    fun providePlaceDetails(defaultPlaceDetailsInteractor: PlaceRepository): PlaceSource {
        return defaultPlaceDetailsInteractor
    }
}
