/*
 * Loads the filter options for an event browser and counts matching events, exposing both as one
 * stream of BrowserParamsState. Calling requestBrowserParams fetches categories, cities and venues
 * together. Each requestEventCount submits query params to a second store, which counts the events
 * for them. Both stores begin with their own loading state and turn failures into error states.
 * Because state merges the two, observers must tell Loading and Error apart from LoadingCount and
 * ErrorCount.
 */
package events.presentation

import app.data.model.Category
import app.data.model.City
import app.data.model.EventListQueryParams
import app.data.model.Venue
import app.navigation3.EventsNavigator
import app.ui.ParameterizedObservable
import app.ui.StateHolder
import app.ui.replayingObservable
import events.repository.EventsRepository as EventsInteractor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class EventBrowserViewModel(
    private val interactor: EventsInteractor,
    private val navigator: EventsNavigator
) : StateHolder<EventBrowserViewModel.BrowserParamsState> {

    private val browserParamsStore = replayingObservable {
        // Single.zip waits for all three fetches; if any one fails, the whole load fails and
        // becomes a single Error state.
        Single.zip(
            interactor.fetchCategories(),
            interactor.fetchCities(),
            interactor.fetchVenues()
        ) { categoryList, cityList, venueList -> toLoadedState(categoryList, cityList, venueList) }
            .toObservable()
            .onErrorReturn { toErrorState(it) }
            .startWithItem(BrowserParamsState.Loading)
    }

    /**
     * For each submitted param the inner stream emits LoadingCount, then either CountLoaded or
     * ErrorCount, never an error signal.
     */
    private val eventCountStore = ParameterizedObservable<BrowserParamsState, EventListQueryParams> { params ->
        interactor.countEvents(params)
            .map { toCountState(it) }
            .toObservable()
            .onErrorReturn { toCountErrorState(it) }
            .startWithItem(BrowserParamsState.LoadingCount)
    }

    private val getBrowserParamsObservable by browserParamsStore

    private val getEventCountObservable by eventCountStore

    /**
     * Merging interleaves states from both stores in arrival order, so a count may arrive before
     * or after the browser params.
     */
    override val state: Observable<BrowserParamsState> = Observable.merge(
        getBrowserParamsObservable,
        getEventCountObservable
    )

    sealed class BrowserParamsState {
        object Loading : BrowserParamsState()
        object LoadingCount : BrowserParamsState()

        data class BrowserParamsLoaded(
            val categoryList: List<Category>,
            val cityList: List<City>,
            val venueList: List<Venue>
        ) : BrowserParamsState()

        data class CountLoaded(val count: Int) : BrowserParamsState()

        data class Error(val throwable: Throwable) : BrowserParamsState()
        data class ErrorCount(val throwable: Throwable) : BrowserParamsState()
    }

    fun requestBrowserParams() = browserParamsStore.emit(Unit)

    fun requestEventCount(params: EventListQueryParams) = eventCountStore.submitParam(params)

    fun openEventBrowser(params: EventListQueryParams) {
        navigator.eventBrowserResult(params)
    }

    private fun toLoadedState(categoryList: List<Category>, cityList: List<City>, venueList: List<Venue>): BrowserParamsState =
        BrowserParamsState.BrowserParamsLoaded(categoryList, cityList, venueList)

    private fun toErrorState(error: Throwable): BrowserParamsState =
        BrowserParamsState.Error(error)

    private fun toCountState(count: Int): BrowserParamsState =
        BrowserParamsState.CountLoaded(count)

    private fun toCountErrorState(error: Throwable): BrowserParamsState =
        BrowserParamsState.ErrorCount(error)

}
