/*
 * Contract for paged place search with optional size, text, map bounds, sort, service filters and
 * coordinates, plus a lookup of service names for a place type.
 */
package app.factory.single

import app.coupon.model.PagedList
import io.reactivex.rxjava3.core.Single
import app.report2.Coordinates
import place.model.MapBounds
import place.model.PlaceListItem
import place.model.SortKey
import place.model.SortOrder

interface PlacesRepository {

    fun searchPlaces(
        type: String,
        size: Int?,
        index: Int,
        query: String?,
        mapBounds: MapBounds?,
        orderBy: SortKey?,
        orderDirection: SortOrder?,
        services: List<String>?,
        coordinates: Coordinates?
    ): Single<PagedList<PlaceListItem>>

    fun getServicesByType(type: String): Single<List<String>>

}
