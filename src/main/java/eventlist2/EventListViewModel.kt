/*
 * Loads highlighted events once and exposes them as Loading followed by Success or Error. With
 * neither city nor zip code filters configured, it asks for top events and falls back to all
 * events if that list is empty. Otherwise it asks for all events directly.
 */
package eventlist2

import com.obrevik.events.EventsModule
import events.data.EventsRepository as EventsLoader
import app.highlight.HighlightedProgram
import eventtabs.EventTab
import io.reactivex.rxjava3.core.Single
import app.navigation3.EventPurchaseNavigator
import app.navigation3.TabNavigator
import app.ui.StateHolder
import app.ui.replayingObservable

class EventListViewModel(
    private val eventListInteractor: EventsLoader,
    private val eventModuleNavigator: EventPurchaseNavigator,
    private val lanlaToModuleNavigator: TabNavigator,
    config: EventsModule.Configuration
) : StateHolder<EventListViewModel.UiModel> {

    //filters
    private val hasNoCitiesFilter = (config.citiesFilter ?: emptyList()).isEmpty()
    /**
     * A null filter list counts the same as an empty one.
     */
    private val hasNoZipCodesFilter = (config.zipCodesFilter ?: emptyList()).isEmpty()

    private val interactorList: Single<List<HighlightedProgram>> =
        if (hasNoCitiesFilter && hasNoZipCodesFilter){
            eventListInteractor.getTopEvents()
        }else{
            eventListInteractor.getEvents()
        }

    /**
     * A failed first request becomes an empty list. Without filters that triggers the getEvents
     * fallback, and with filters it ends as Success with no events. Only a failure of the fallback
     * getEvents reaches Error.
     */
    private val eventsCache = replayingObservable {
        interactorList
        .onErrorReturnItem(emptyList())
        .flatMap {
            // Without filters, fall back to all events when the top list is empty.
            if (it.isEmpty() && hasNoCitiesFilter && hasNoZipCodesFilter){
                eventListInteractor.getEvents()

            }else{
                Single.just(it)
            }
        }
        .map<UiModel> { UiModel.Success(it) }
        .onErrorReturn { UiModel.Error(it) }
        .toObservable()
        .startWithItem(UiModel.Loading)
    }

    override val state by eventsCache.emit(Unit)

    sealed class UiModel {
        object Loading : UiModel()
        data class Success(val events: List<HighlightedProgram>) : UiModel()
        data class Error(private val throwable: Throwable) :
            UiModel()
    }

    fun openEventsTab() =
        lanlaToModuleNavigator.lanlaToByMenuItemTextId(EventTab.EVENTS)

    fun openEventDetail(item: HighlightedProgram) =
        eventModuleNavigator.eventItemDetail(item.program.alnoLorId)
}
