/*
 * Declares the reactive place operations: fetching details by id, listing service names for a
 * type, paged searching and submitting a rating. Reads return a Single and the rating returns a
 * Completable, so each call yields one result or a completion.
 */
package app.places.api

import com.obrevik.common.network.dto.PagedListDto
import com.obrevik.places.network.dto.PlaceDetailsDto
import com.obrevik.places.network.dto.PlaceListItemDto
import com.obrevik.places.network.dto.UserRatingDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.report2.Coordinates
import place.model.MapBounds
import place.model.SortKey
import place.model.SortOrder

interface PlaceService {
    fun getPlaceDetails(id: String): Single<PlaceDetailsDto>
    fun getServices(type: String): Single<List<String>>
    /**
     * type and index are required; pageSize and every filter or sort argument may be null.
     */
    fun searchPlaces(
        type: String,
        pageSize: Int?,
        index: Int,
        query: String?,
        mapBounds: MapBounds?,
        orderBy: SortKey?,
        orderDirection: SortOrder?,
        services: List<String>?,
        coordinates: Coordinates?
    ): Single<PagedListDto<PlaceListItemDto>>
    fun ratePlace(objectGuid: String, postRating: UserRatingDto): Completable
}
