/*
 * Turns search queries into a stream of SearchState values and passes navigation requests on to
 * the navigator. search sends each query to searchResults, and state is delegated to that stream.
 * For each query the lambda runs the interactor's search and emits Loading first, then either the
 * loaded event list or an Error.
 */
package app.search2

import app.data.model.Event2
import app.navigation3.EventsNavigator
import app.search.EventSearchSource
import app.ui.ReplayingObservable
import app.ui.StateHolder
import com.obrevik.brineren.network.dtos.SearchRequest
import io.reactivex.rxjava3.core.Observable

class SearchViewModel(private val interactor: EventSearchSource, private val navigator: EventsNavigator) :
    StateHolder<SearchViewModel.SearchState> {
    sealed class SearchState {
        object Loading : SearchState()
        data class SearchResultLoaded(val eventList: List<Event2>) : SearchState()
        data class Error(val throwable: Throwable) : SearchState()
    }

    /**
     * onErrorReturn turns a failed search into a single Error item instead of an error signal.
     * startWithItem then puts Loading ahead of the request's result.
     */
    private val searchResults = ReplayingObservable { query: String ->
        interactor.search(SearchRequest(query))
            .map(::toLoadedState)
            .toObservable()
            .onErrorReturn(::toErrorState)
            .startWithItem(SearchState.Loading)
    }
    override val state: Observable<SearchState> by searchResults
    fun openEventBrowser() = navigator.eventBrowserForm()
    fun openEventDetail(eventId: Int) = navigator.eventsDetail(eventId)
    /**
     * A null query is sent as an empty string.
     */
    fun search(query: String?) = searchResults.emit(query ?: "")

    private fun toLoadedState(list: List<Event2>): SearchState = SearchState.SearchResultLoaded(list)
    private fun toErrorState(throwable: Throwable): SearchState = SearchState.Error(throwable)
}
