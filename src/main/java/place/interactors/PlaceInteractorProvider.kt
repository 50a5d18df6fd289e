/*
 * Returns the given PlacesRepositoryImpl unchanged, typed as its PlacesRepository interface.
 */
package place.interactors

import app.factory.single.PlacesRepository
import app.factory.single.PlacesRepositoryImpl

object PlaceInteractorProvider {

    @JvmStatic
    fun asInteractor(defaultPlaceListInteractor: PlacesRepositoryImpl): PlacesRepository =
        defaultPlaceListInteractor
}
