/*
 * Exposes the dashboard as a stream of states: Loading first, then the item list filtered and
 * ordered, or an Error. The item order comes from the repository when the dashboard is enabled and
 * a saved order exists, and from the configured visible items otherwise. That order also decides
 * which item types can appear at all. refresh submits Unit to the same parameterized observable
 * that backs state.
 */
package dashboard

import app.dashboard.order.ItemOrderRepository
import app.navigation3.DashboardNavigator
import option.Some
import app.ui.DashboardItem
import app.ui.DashboardItemType
import app.ui.DashboardItems
import app.ui.ParameterizedObservable
import app.ui.StateHolder
import app.ui.parameterizedObservable
import com.obrevik.dashboard.DashboardModule
import io.reactivex.rxjava3.core.Observable

class DashboardViewModel(
        private val dashboard: DashboardItems,
        private val navigator: DashboardNavigator,
        private val configuration: DashboardModule.Configuration2,
        private val dashboardItemOrderRepository: ItemOrderRepository
) : StateHolder<DashboardViewModel.DashboardState> {

    sealed class DashboardState {

        object Loading : DashboardState()
        data class DashboardLoaded(val dashboardItems: List<DashboardItem>) : DashboardState()
        data class Error(val throwable: Throwable) : DashboardState()
    }

    /**
     * Ranks items by where their type sits in order. A type missing from order gets index -1 and
     * would sort first, but filterAndSortItems drops such items before sorting.
     */
    private class ItemOrderComparator(private val order: List<DashboardItemType>) : Comparator<DashboardItem> {
        override fun compare(a: DashboardItem, b: DashboardItem): Int = compareValues(order.indexOf(a.type), order.indexOf(b.type))
    }

    private fun filterAndSortItems(items: List<DashboardItem>): List<DashboardItem> {
        // The order is loaded once per call, so filtering and sorting use the same list. For
        // example, with order [Y, X], kept items of types X and Y come out as Y then X.
        val loadedItemOrder = loadItemOrder()
        return items
                .filter { loadedItemOrder.contains(it.type) && configuration.hiddenItems.contains(it.type) }
                .sortedWith(ItemOrderComparator(loadedItemOrder))
    }

    /**
     * Returns the loaded ordered list of items if dashboard is enabled,
     * otherwise returns the default provided order of the items.
     */
    private fun loadItemOrder(): List<DashboardItemType> =
            if (!configuration.isDashboardEnabled)
                configuration.visibleItems
            else
                when (val it = dashboardItemOrderRepository.load()) {
                    is Some -> it.value
                    else -> configuration.visibleItems
                }

    /**
     * The parameter is ignored. Each dashboardItems emission becomes DashboardLoaded, Loading is
     * emitted before anything else, and an upstream error becomes a final Error state that ends
     * the stream.
     */
    private val actions = parameterizedObservable<DashboardState> { _ ->
        dashboard.dashboardItems
                .map<DashboardState> { items ->
                    DashboardState.DashboardLoaded(filterAndSortItems(items))
                }
                .onErrorReturn { DashboardState.Error(it) }
                .startWithItem(DashboardState.Loading)
    }

    /**
     * state delegates to actions, the same object that refresh submits to.
     */
    override val state: Observable<DashboardState> by actions

    fun openEditor() {
        navigator.editDashboard()
    }

    fun refresh(): ParameterizedObservable<DashboardState, Unit> = actions.submitParam(Unit)
}
