/*
 * Implements place search by forwarding every argument unchanged to the place service and turning
 * each response into a page of list items with toPlaceListPage; service lookups pass through as
 * they are.
 */
package app.factory.single

import app.coupon.model.PagedList
import app.mapping.toPlaceListPage
import app.places.api.PlaceService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import app.report2.Coordinates
import place.model.MapBounds
import place.model.PlaceListItem
import place.model.SortKey
import place.model.SortOrder

class PlacesRepositoryImpl(private val placesService: PlaceService) : PlacesRepository {

    override fun searchPlaces(
        type: String,
        size: Int?,
        index: Int,
        query: String?,
        mapBounds: MapBounds?,
        orderBy: SortKey?,
        orderDirection: SortOrder?,
        services: List<String>?,
        coordinates: Coordinates?
    ): Single<PagedList<PlaceListItem>> {
        // Unlike getServicesByType, no subscribeOn is applied here, so the thread is decided by
        // the caller or by the Single the service returns.
        return placesService.searchPlaces(
            type, size, index, query, mapBounds, orderBy, orderDirection, services, coordinates
        ).map { it.toPlaceListPage() }
    }

    override fun getServicesByType(type: String): Single<List<String>> {
        return placesService.getServices(type).subscribeOn(Schedulers.io())
    }

}
