/*
 * Combines two event sources into one UiModel stream: sorted categories and a top-ten list for the
 * chosen category. Each source maps its result, turns errors into UiModel.Error and starts with
 * Loading, and state merges both. selectCategory and reload feed the two triggers, and the open
 * methods only forward to the navigator.
 */
package app.events3

import app.data.model.Category
import app.data.model.TopListItem
import app.events.data.EventsRepository
import app.navigation3.EventsNavigator
import app.ui.ParameterizedObservable
import app.ui.StateHolder
import app.ui.replayingObservable as replaying
import option.Some
import io.reactivex.rxjava3.core.Observable

class EventsListPresenter(
    private val interactor: EventsRepository,
    private val eventsModuleNavigator: EventsNavigator
) : StateHolder<EventsListPresenter.UiModel> {

    private val categoriesTrigger = replaying {
        interactor
            .requestCategories()
            .map(::toCategoryState)
            .onErrorReturn(::toErrorState)
            .toObservable()
            .startWithItem(UiModel.Loading)
    }

    private val categoriesObservable by categoriesTrigger

    /**
     * A null category sends a null categoryId to requestTopList.
     */
    private val top10Trigger = ParameterizedObservable<UiModel, Some<Category?>> { selectedCategoryOptional ->
        interactor
            .requestTopList(selectedCategoryOptional.value?.categoryId)
            .map(::toEventsState)
            .onErrorReturn(::toErrorState)
            .toObservable()
            .startWithItem(UiModel.Loading)
    }

    private val top10EventsObservable by top10Trigger

    /**
     * Both sources begin with Loading, so after merging, a Loading from one can follow data from
     * the other.
     */
    override val state: Observable<UiModel> = Observable.merge(
        categoriesObservable,
        top10EventsObservable,
    )

    fun selectCategory(category: Category?) {
        top10Trigger.submitParam(Some(category))
    }

    fun openBasket() {
        eventsModuleNavigator.basket()
    }

    fun openSearch() {
        eventsModuleNavigator.search()
    }

    fun reload() {
        // Only the categories source is triggered here; the top list is not requested again.
        categoriesTrigger.emit(Unit)
    }

    fun openEventDetails(performanceId: Int) {
        eventsModuleNavigator.eventsDetail(performanceId)
    }

    private fun toCategoryState(categories: List<Category>): UiModel {
        // sortedBy is stable and ascending, so categories with equal sortOrder keep their received
        // order.
        val sorted = categories.sortedBy(Category::sortOrder)
        return UiModel.CategoriesState(sorted)
    }

    /**
     * With 15 events only the first 10 stay, numbered 1 to 10; with 3 events all stay, numbered 1
     * to 3.
     */
    private fun toEventsState(events: List<TopListItem>): UiModel {
        // Each kept event gets its 1-based place in the list
        return UiModel.EventsState(events.take(LIMIT).mapIndexed { index, event -> event.copy(topListNumber = index + 1) })
    }

    private fun toErrorState(throwable: Throwable): UiModel.Error {
        return UiModel.Error(throwable)
    }

    sealed class UiModel {
        object Loading: UiModel()
        data class Error(val throwable: Throwable): UiModel()
        open class CategoriesState(open val categories: kotlin.collections.List<Category>): UiModel()
        open class EventsState(open val events: kotlin.collections.List<TopListItem>): UiModel()
    }

    private companion object {
        private const val LIMIT = 10
    }
}
