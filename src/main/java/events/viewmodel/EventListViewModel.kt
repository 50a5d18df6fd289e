/*
 * Holds event list screen state as a list stream driven by the current filter and a map stream
 * that narrows the last loaded events to the visible bounds. The map stream reads loadedEvents,
 * which only a successful list load fills, and both streams merge into state.
 */
package events.viewmodel

import app.event.Event2 as Event
import app.event.EventListFilter
import app.events2.EventListSource
import app.navigation3.EventPurchaseNavigator
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.replayingObservable
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class EventListViewModel(
    private val interactor: EventListSource,
    private val eventModuleNavigator: EventPurchaseNavigator,
) : StateHolder<EventListViewModel.UiModel> {

    private var bounds: LatLngBounds? = null

    /**
     * Read during construction by the events delegate below, so it must stay declared above it.
     */
    private var filterParams: EventListFilter = EventListFilter.Empty

    private val eventsSource: ReplayingObservable<UiModel, EventListFilter> =
        ReplayingObservable { eventListFilterParams ->
            interactor.getEventList(eventListFilterParams)
                .map<UiModel> {
                    // The cache is replaced only on success. On error it keeps the previous list
                    // for the map.
                    loadedEvents.clear()
                    loadedEvents.addAll(it)
                    UiModel.Success(it)
                }
                .onErrorReturn { UiModel.Error(it) }
                .toObservable()
                .startWithItem(UiModel.Loading)
        }

    private val events: Observable<UiModel> by eventsSource.emit(filterParams)

    val loadedEvents: MutableList<Event> = mutableListOf()

    private val mapEventsSource: ReplayingObservable<UiModel, Unit> = replayingObservable {
        Single.create<List<Event>> { emitter ->
            try {
                // Example: two entries sharing a netEventId keep only the first, and an event at
                // latitude 47.5, longitude 0.0 is dropped even inside the bounds.
                val eventsForMap: MutableList<Event> =
                    mutableListOf()
                // With no bounds set, the map gets an empty list rather than every event.
                bounds?.let<LatLngBounds, Unit> { bounds ->
                    eventsForMap.addAll(
                        loadedEvents.distinctBy { it.netEventId }
                            // events without coordinates cannot be placed on the map
                            .filter { !(it.latitude == 0.0 || it.longitude == 0.0) }
                            .filter { bounds.contains(LatLng(it.latitude, it.longitude)) }
                    )
                }
                emitter.onSuccess(eventsForMap)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.map<UiModel> { UiModel.SuccessMap(it) }
            .toObservable()
            .onErrorReturn { UiModel.ErrorMap(it) }
            .startWithItem(UiModel.LoadingMap)
    }

    private val eventsForMapObservable: Observable<UiModel> by mapEventsSource

    /**
     * replay(1).autoConnect keeps the latest list state for late subscribers and connects on the
     * first one. The map stream is merged without replay.
     */
    override val state: Observable<UiModel> =
        Observable.merge(
            events.replay(1).autoConnect(),
            eventsForMapObservable
        )

    val mapRequests: ReplayingObservable<UiModel, Unit>
        get() = mapEventsSource.emit(Unit)

    val searchText: String?
        get() {
            return (filterParams as? EventListFilter.SearchParams)?.query
        }

    fun setSearchText(searchText: String?) {
        // Null, empty or whitespace-only text falls back to Empty, so searchText then reads null.
        filterParams = if (searchText.isNullOrBlank()) {
            EventListFilter.Empty
        } else {
            EventListFilter.SearchParams(query = searchText)
        }
        refresh()
    }

    fun openEventDetail(position: Int) {
        eventModuleNavigator.eventItemDetail(position)
    }

    /**
     * Only stores the bounds. They are read the next time the map Single runs.
     */
    fun setBounds(bounds: LatLngBounds?) {
        this.bounds = bounds
    }

    fun refresh() {
        eventsSource.emit(filterParams)
    }

    /**
     * The Map variants come from the map stream and the others from the list stream.
     */
    sealed class UiModel {
        open class Success(open val events: List<Event>) : UiModel()
        open class SuccessMap(open val events: List<Event>) : UiModel()
        object Loading : UiModel()
        object LoadingMap : UiModel()
        data class Error(val throwable: Throwable) : UiModel()
        data class ErrorMap(val throwable: Throwable) : UiModel()
    }
}
