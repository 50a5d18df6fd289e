/*
 * Presents the event list as a stream of UiState and forwards navigation requests to
 * EventsNavigator. filterByCategory passes an Optional category through ReplayingObservable.emit,
 * and state is read back from the same object.
 */
package app.search.di

import app.data.model.Event2
import app.events.EventListSource
import app.navigation3.EventsNavigator
import app.ui.ReplayingObservable
import app.ui.StateHolder
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

class EventsViewModel(
    private val interactor: EventListSource,
    private val eventsModuleNavigator: EventsNavigator
) : StateHolder<EventsViewModel.UiState> {

    sealed class UiState {
        object Loading : UiState()
        open class Success(open val events: List<Event2>) : UiState()
        data class Error(val throwable: Throwable) : UiState()
    }

    /**
     * For each category value, this provider yields Loading first and then Success with the list.
     * A failure becomes Error, so the stream ends with a state rather than an error signal. An
     * empty Optional asks the source with null.
     */
    private val stateSubject = ReplayingObservable(
        observableProvider = { categoryId: Optional<Int> ->
            interactor.getEventList(if (categoryId.isPresent) categoryId.get() else null)
                .map<UiState> { list ->
                    UiState.Success(list)
                }
                .onErrorReturn { error ->
                    UiState.Error(throwable = error)
                }
                .toObservable()
                .startWithItem(UiState.Loading)
        }
    )

    private val stateHolder = stateSubject

    override val state: Observable<UiState>
        get() = stateHolder.getValue(this, EventsViewModel::state)


    fun openSearch() {
        eventsModuleNavigator.search()
    }

    /**
     * A null id becomes Optional.empty, so filterByCategory(null) requests the list without a
     * category, while 5 requests category 5.
     */
    fun filterByCategory(selectedCategoryId: Int?): ReplayingObservable<UiState, Optional<Int>> {
        val optionalCategoryId = Optional.ofNullable(selectedCategoryId)
        return stateSubject.emit(optionalCategoryId)
    }

    fun openBasket() {
        eventsModuleNavigator.basket()
    }

    fun openEventDetail(id: Int) {
        eventsModuleNavigator.eventsDetail(id)
    }


}
