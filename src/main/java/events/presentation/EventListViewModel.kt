/*
 * Loads an event list for given query params, exposes it as EventListState and passes event
 * selection on to the navigator. Each requestEventList call feeds params into the store. The
 * stream for those params emits Loading, then either the loaded list or an Error holding the
 * failure.
 */
package events.presentation

import app.data.model.Event2
import app.data.model.EventListQueryParams
import app.navigation3.EventsNavigator
import app.ui.ReplayingObservable
import app.ui.StateHolder
import events.repository.EventsRepository as EventsInteractor

class EventListViewModel(
    private val interactor: EventsInteractor,
    private val navigator: EventsNavigator
) : StateHolder<EventListViewModel.EventListState> {

    /**
     * A failed fetch becomes an Error item through onErrorReturn, so state receives a value
     * instead of an error signal.
     */
    private val eventListStore = ReplayingObservable<EventListState, EventListQueryParams> { params ->
        interactor.fetchEvents(params)
            .map { toLoadedState(it) }
            .toObservable()
            .onErrorReturn { toErrorState(it) }
            .startWithItem(EventListState.Loading)
    }

    override val state by eventListStore

    sealed class EventListState {
        object Loading : EventListState()

        data class EventListLoaded(
            val eventList: List<Event2>
        ) : EventListState()

        data class Error(val throwable: Throwable) : EventListState()
    }

    fun requestEventList(params: EventListQueryParams) = eventListStore.emit(params)

    fun openEventDetail(eventId: Int) {
        navigator.eventsDetail(eventId)
    }

    private fun toLoadedState(list: List<Event2>): EventListState =
        EventListState.EventListLoaded(list)

    private fun toErrorState(error: Throwable): EventListState =
        EventListState.Error(error)

}
