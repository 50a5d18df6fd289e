/*
 * Loads three sections of featured news for a home screen and exposes them as one merged state
 * stream, while passing navigation requests on to EventsNavigator. Each section's stream first
 * yields its Loading state, then a Loaded or Error state. Errors are turned into states, so they
 * do not end the stream. refresh calls emit on all three sources, and state shares the latest
 * value of each section with its subscribers.
 */
package featured

import app.ui.StateHolder
import app.ui.replayingObservable as replaying
import app.data.model.Category
import app.data.model.FeaturedNews
import app.data.model.FeaturedType
import app.events.data.EventsRepository
import app.navigation3.EventsNavigator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class FeaturedEventsPresenter(
    private val interactor: EventsRepository,
    private val eventsModuleNavigator: EventsNavigator,
) : StateHolder<FeaturedEventsPresenter.FeaturedState> {

    private val sliderFeaturedSource = replaying<FeaturedState> {
        interactor.requestFeatured(FeaturedType.SLIDER_FEATURED)
            .map<FeaturedState> { FeaturedState.SliderFeaturedLoaded(it) }
            .onErrorReturn { FeaturedState.ErrorSliderFeatured(it) }
            .toObservable()
            .startWithItem(FeaturedState.LoadingSliderFeatured)
    }

    private val capitalFeaturedSource = replaying<FeaturedState> {
        interactor.requestFeatured(FeaturedType.CAPITAL_FEATURED)
            .map<FeaturedState> { FeaturedState.CapitalFeaturedLoaded(it) }
            .onErrorReturn { FeaturedState.ErrorCapitalFeatured(it) }
            .toObservable()
            .startWithItem(FeaturedState.LoadingCapitalFeatured)
    }

    private val normalFeaturedSource = replaying<FeaturedState> {
        // Zip waits for both categories and normal featured news, so a failure in either one
        // produces ErrorNormalFeatured.
        Single.zip(
            interactor.requestCategories(),
            interactor.requestFeatured(FeaturedType.NORMAL_FEATURED),
            ::groupCategories
        )
            .map<FeaturedState> { FeaturedState.NormalFeaturedLoaded(it) }
            .onErrorReturn { FeaturedState.ErrorNormalFeatured(it) }
            .toObservable()
            .startWithItem(FeaturedState.LoadingNormalFeatured)
    }

    private val sliderFeatured by sliderFeaturedSource.emit(Unit)
    private val capitalFeatured by capitalFeaturedSource.emit(Unit)
    private val normalFeatured by normalFeaturedSource.emit(Unit)

    /**
     * replay(1).refCount() gives late subscribers the newest state of each section and disconnects
     * once nobody listens; merge interleaves the three, so consumers tell sections apart by state
     * type.
     */
    override val state = Observable.merge(
        sliderFeatured.replay(1).refCount(),
        capitalFeatured.replay(1).refCount(),
        normalFeatured.replay(1).refCount()
    )

    fun refresh() {
        sliderFeaturedSource.emit(Unit)
        capitalFeaturedSource.emit(Unit)
        normalFeaturedSource.emit(Unit)
    }

    fun openBasket() = eventsModuleNavigator.basket()

    fun openEventList(selectedCategoryName: String, index: Int) =
        eventsModuleNavigator.eventList(selectedCategoryName, index)

    fun openSearch() = eventsModuleNavigator.search()
    fun openEventDetail(eventIndex: Int) = eventsModuleNavigator.eventsDetail(eventIndex)

    /**
     * Attaches each news item's category name and sort order, sorts by that order, drops items
     * whose category is missing or unnamed, groups by name in order of first appearance, and keeps
     * at most six items per group; e.g. categories A(id 1, order 2) and B(id 2, order 1) with news
     * ids 1, 2, 3, 1 give [B to one item, A to two items], and id 3 is dropped.
     */
    private fun groupCategories(categories: List<Category>, featured: List<FeaturedNews>): List<Pair<String, List<FeaturedNews>>> {
        return featured.asSequence()
            .map { news ->
                val category = categories.find { it.categoryId == news.programTypeId }
                news.copy(
                    programType = category?.name,
                    sortOrder = category?.sortOrder
                )
            }
            .sortedBy { it.sortOrder }
            .filter { !it.programType.isNullOrEmpty() }
            .groupBy { it.programType!! }
            .map { it.key to it.value.take(6) }
            .toList()
    }

    sealed class FeaturedState {
        object LoadingSliderFeatured : FeaturedState()
        object LoadingCapitalFeatured : FeaturedState()
        object LoadingNormalFeatured : FeaturedState()

        data class ErrorSliderFeatured(val throwable: Throwable) : FeaturedState()
        data class ErrorCapitalFeatured(val throwable: Throwable) : FeaturedState()
        data class ErrorNormalFeatured(val throwable: Throwable) : FeaturedState()

        open class SliderFeaturedLoaded(
            open val sliderFeatured: List<FeaturedNews>
        ) : FeaturedState()

        open class NormalFeaturedLoaded(
            open val normalFeatured: List<Pair<String, List<FeaturedNews>>>
        ) : FeaturedState()

        open class CapitalFeaturedLoaded(
            open val capitalFeatured: List<FeaturedNews>
        ) : FeaturedState()
    }
}
