/*
 * Loads the capital-featured news list and turns it into a single stream of UI states: Loading
 * first, then either Success with the list or Error with the cause. The request chain is built
 * inside the replaying block, and state is taken from it. The two open methods only forward to the
 * navigators: one switches to the events tab by its menu text, and one opens an event's detail by
 * id.
 */
package events.capital

import app.data.model.FeaturedNews
import app.data.model.FeaturedType
import app.events.data.EventsRepository
import app.navigation3.EventsNavigator
import app.navigation3.TabNavigator
import app.ui.StateHolder
import app.ui.replayingObservable as replaying
import com.obrevik.brineren.R
import io.reactivex.rxjava3.core.Observable

class CapitalFeaturedPresenter(
  private val interactor: EventsRepository,
  private val eventsModuleNavigator: EventsNavigator,
  private val lanlaToModuleNavigator: TabNavigator,
) : StateHolder<CapitalFeaturedPresenter.UiModel> {

  private val stateCache = replaying {
    // Errors are mapped to an Error item instead of ending the stream with an error. startWithItem
    // puts Loading ahead of the result, so subscribers see Loading before Success or Error.
    interactor.requestFeatured(FeaturedType.CAPITAL_FEATURED)
      .map(::mapToSuccess)
      .onErrorReturn(::mapToError)
      .toObservable()
      .startWithItem(UiModel.Loading)
  }

  override val state: Observable<UiModel> by stateCache.emit(Unit)

  fun openEventsTab() {
    lanlaToModuleNavigator.lanlaToByMenuItemTextId(R.string.events_tab)
  }

  fun openEventDetail(id: Int) {
    eventsModuleNavigator.eventsDetail(id)
  }

  private fun mapToSuccess(featured: List<FeaturedNews>): UiModel = UiModel.Success(featured)

  private fun mapToError(throwable: Throwable): UiModel = UiModel.Error(throwable)

  sealed class UiModel {
    object Loading : UiModel()
    open class Success(val capitalFeatured: List<FeaturedNews>) : UiModel()
    data class Error(val throwable: Throwable) : UiModel()
  }
}
