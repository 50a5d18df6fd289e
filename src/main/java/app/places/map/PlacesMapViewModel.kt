/*
 * Drives a places screen that shows search results both as a paged list and as map markers, and
 * publishes every outcome as a PlacesMapState on one merged state stream. Two mutable parameter
 * holders keep separate settings: listParams feeds the Pager, whose factory reads them each time
 * it builds a paging source, and mapParams feeds the map search that reloadPlaces emits to. Query
 * and services go to both holders, while coordinates and sort mode set here touch only the list,
 * and camera moves touch only the map. Paging errors and load completions reach subscribers
 * through stateSubject, merged with the service-list and map results.
 */
package app.places.map

import io.reactivex.rxjava3.subjects.PublishSubject
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.liveData
import app.factory.single.PlacesRepository
import app.navigation3.PlaceItemNavigator
import app.navigation3.TabNavigator
import app.ui.ParameterizedObservable
import app.ui.StateHolder
import app.ui.replayingObservable
import com.google.android.gms.maps.model.LatLngBounds
import com.obrevik.common.places.PlacesModule.PlacesConfig
import io.reactivex.rxjava3.core.Observable
import placelist.SortLabels
import app.report2.Coordinates
import place.model.MapBounds
import place.model.PlaceListItem
import place.model.SortOption
import place.model.toSortKey
import place.model.toSortOrder

class PlacesMapViewModel(
    configuration: PlacesConfig,
    private val placeItemNavigator: PlaceItemNavigator,
    private val tabNavigator: TabNavigator,
    private val interactor: PlacesRepository
) : StateHolder<PlacesMapViewModel.PlacesMapState> {

    /**
     * Used as the type for the map search, the paging source, the services lookup and detail
     * navigation; it is read when each request is built, so changing it affects only later loads.
     */
    var selectedId: String = ""

    /**
     * Fields are vars so one instance per consumer is changed in place and read when a request is
     * built.
     */
    private data class DataSourceParams(
        var query: String? = null,
        var mapBounds: MapBounds? = null,
        var sortMode: SortOption? = null,
        var services: List<String>? = null,
        var coordinates: Coordinates? = null,
    )

    private val listParams = DataSourceParams(
        sortMode = SortOption.BY_NAME
    )

    /**
     * The factory copies listParams and selectedId into each new PlacesPagingSource, so a setter
     * call only reaches sources created after it.
     */
    val placesLiveData: LiveData<PagingData<PlaceListItem>> =
        Pager(PlacesPagingSource.getPagingConfig()) {
            PlacesPagingSource(
                interactor = interactor,
                errorHandler = this@PlacesMapViewModel::handleErrorList,
                loadedHandler = this@PlacesMapViewModel::setPlacesLoadedStateList,
                query = listParams.query,
                mapBounds = listParams.mapBounds,
                sortMode = listParams.sortMode,
                services = listParams.services,
                coordinates = listParams.coordinates,
                typeId = selectedId
            )
        }.liveData

    // Until the camera moves, the map area is a single point at the configured location
    private val mapParams = DataSourceParams(
        mapBounds = MapBounds(
            westernLng = configuration.longitude,
            northernLat = configuration.latitude,
            easternLng = configuration.longitude,
            southernLat = configuration.latitude
        ),
        sortMode = SortOption.BY_NAME,
        coordinates = Coordinates(
            latitude = configuration.latitude,
            longitude = configuration.longitude
        )
    )

    /**
     * The block of placesObservable reads mapParams when it runs, so the search uses whatever
     * settings are current at that moment.
     */
    fun reloadPlaces() = placesObservable.emit(Unit)

    var query: String? = null
        set(value) {
            // Mirrored into both holders so the list and the map filter by the same text.
            field = value
            listParams.query = value
            mapParams.query = value
        }

    fun openPlaceInTabs(id: String) {
        val args = Bundle()
        args.putString("argument_place_guid", id)
        // The detail tab receives the place id under the argument_place_guid key.
        tabNavigator.lanlaToByMenuItemTextId(SortLabels.placeDetailTab, args)
    }

    /**
     * A failed lookup becomes ServiceListLoaded with an empty list, so this source emits a state
     * instead of an error.
     */
    private val servicesParamObservable = ParameterizedObservable { type: String ->
        return@ParameterizedObservable interactor
            .getServicesByType(type)
            .map<PlacesMapState> {
                PlacesMapState.ServiceListLoaded(it)
            }
            .onErrorReturn {
                PlacesMapState.ServiceListLoaded(emptyList())
            }
            .toObservable()
    }

    fun setServices(services: List<String>?) {
        listParams.services = services
        mapParams.services = services
    }

    fun getServicesState() = servicesParamObservable.submitParam(selectedId)

    /**
     * A PublishSubject keeps no history: a subscriber sees only list events pushed after it
     * subscribes.
     */
    private val stateSubject: PublishSubject<PlacesMapState> = PublishSubject.create()

    fun onMapCameraChanged(coordinates: Coordinates, bounds: LatLngBounds?) {
        // A null bounds keeps the previous area, which starts as the single configured point. For
        // example, southwest (59.9, 10.7) and northeast (60.0, 10.8) become west 10.7, south 59.9,
        // east 10.8 and north 60.0.
        if (bounds != null) {
            mapParams.mapBounds = MapBounds(
                westernLng = bounds.southwest.longitude,
                southernLat = bounds.southwest.latitude,
                easternLng = bounds.northeast.longitude,
                northernLat = bounds.northeast.latitude,
            )
        }
        mapParams.coordinates = coordinates
    }

    fun setCoordinates(coordinates: Coordinates) {
        // Only the list uses this; map coordinates come from camera moves.
        listParams.coordinates = coordinates
    }

    fun setSortMode(sortMode: SortOption) {
        listParams.sortMode = sortMode
    }

    /**
     * Each run emits LoadingMap first, then either the loaded list or ErrorMap. A null sortMode
     * sends null for both the order key and the direction.
     */
    private val placesObservable = replayingObservable {
        interactor.searchPlaces(
            type = selectedId,
            index = 0,
            size = 0,
            query = mapParams.query,
            mapBounds = mapParams.mapBounds,
            orderBy = mapParams.sortMode?.toSortKey(),
            orderDirection = mapParams.sortMode?.toSortOrder(),
            services = mapParams.services,
            coordinates = mapParams.coordinates
        )
            .map<PlacesMapState> {
                PlacesMapState.PlacesLoadedMap(placeList = it.list)
            }
            .toObservable()
            .onErrorReturn {
                PlacesMapState.ErrorMap(throwable = it)
            }
            .startWithItem(PlacesMapState.LoadingMap)
    }

    private fun handleErrorList(throwable: Throwable, isInitial: Boolean) {
        // isInitial is passed through from the paging source so the UI can tell a first-load
        // failure from a later one.
        stateSubject.onNext(PlacesMapState.ErrorList(throwable, isInitial))
    }

    private fun setPlacesLoadedStateList() {
        stateSubject.onNext(PlacesMapState.PlacesListLoaded)
    }

    private val servicesObservable: Observable<PlacesMapState> by servicesParamObservable

    private val placesForMapObservable: Observable<PlacesMapState> by placesObservable

    /**
     * All three sources feed one stream, so subscribers tell list, map and service updates apart
     * only by the state type.
     */
    override val state: Observable<PlacesMapState> = Observable
        .merge(stateSubject.share(), servicesObservable, placesForMapObservable)

    /**
     * Names ending in List come from paging, names ending in Map from the map search.
     */
    sealed class PlacesMapState {
        object Initial : PlacesMapState()
        object LoadingMap : PlacesMapState()
        object PlacesListLoaded : PlacesMapState()
        data class PlacesLoadedMap(val placeList: List<PlaceListItem>) : PlacesMapState()
        data class ErrorList(val throwable: Throwable, val isInitial: Boolean) : PlacesMapState()
        data class ErrorMap(val throwable: Throwable) : PlacesMapState()
        data class ServiceListLoaded(val serviceList: List<String>) : PlacesMapState()
    }

    fun openPlaceItemDetail(id: String) {
        // The current selectedId goes along with the item id.
        placeItemNavigator.placeItemDetail(selectedId, id)
    }
}
