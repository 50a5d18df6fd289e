/*
 * Backs a dashboard edit screen. Each load flag goes to a ParameterizedObservable, which turns
 * every dashboardItems emission into selected and available lists. Only types in
 * configuration.hiddenItems appear in either list. Whether a type is in the item order decides
 * which list it joins; that order is either the configured visible items or a saved order, which
 * is read once and then cached.
 */
package dashboard.edit

import app.dashboard.order.ItemOrderRepository
import app.navigation3.DashboardNavigator
import app.ui.DashboardItem
import app.ui.DashboardItemType
import app.ui.DashboardItems
import app.ui.ParameterizedObservable
import app.ui.StateHolder
import com.obrevik.dashboard.DashboardModule
import option.Some

class DashboardEditViewModel constructor(
    private val dashboard: DashboardItems,
    private val navigator: DashboardNavigator,
    private val configuration: DashboardModule.Configuration2,
    private val dashboardItemOrderRepository: ItemOrderRepository
) : StateHolder<DashboardEditViewModel.DashboardEditState> {

    /**
     * Stays null until the first getSavedItemOrder call; after that it holds the order used by
     * every later load.
     */
    private var cachedItems: List<DashboardItemType>? = null

    /**
     * Passing true makes both lists use configuration.visibleItems instead of the saved order.
     */
    fun load(getDefaultItems: Boolean = false) = stateCache.submitParam(getDefaultItems)

    sealed class DashboardEditState {
        object Loading : DashboardEditState()

        data class DashboardItemsLoaded(
            val selectedDashboardItems: List<DashboardItem>,
            val availableDashboardItems: List<DashboardItem>
        ) : DashboardEditState()

        data class Error(val throwable: Throwable) : DashboardEditState()
    }

    /**
     * Loading is emitted first for each parameter; after a failure, onErrorReturn emits a single
     * Error and ends that stream.
     */
    private val stateCache = ParameterizedObservable<DashboardEditState, Boolean> { useDefaultItems ->
        dashboard.dashboardItems
            .map<DashboardEditState> { items ->
                DashboardEditState.DashboardItemsLoaded(
                    getSelectedItems(items, useDefaultItems),
                    getAvailableItems(items, useDefaultItems)
                )
            }
            .onErrorReturn { DashboardEditState.Error(it) }
            .startWithItem(DashboardEditState.Loading)
    }

    override val state by stateCache

    // Items not in the current order but allowed by the configuration, sorted by type
    private fun getAvailableItems(
        items: List<DashboardItem>,
        useDefaultItems: Boolean
    ): List<DashboardItem> {
        val itemOrder = if (useDefaultItems) configuration.visibleItems else getSavedItemOrder()
        // With order [A, B] and hiddenItems [A, B, C], only an item of type C lands here.
        return items.filter { item ->
            !itemOrder.contains(item.type) && configuration.hiddenItems
                .contains(item.type)
        }
            .sortedWith(
                DashboardItemComparator()
            )
    }

    // Items in the current order and allowed by the configuration, sorted by their position in that order
    private fun getSelectedItems(
        items: List<DashboardItem>,
        useDefaultItems: Boolean
    ): List<DashboardItem> {
        val itemOrder = if (useDefaultItems) configuration.visibleItems else getSavedItemOrder()
        // Items whose type is missing from hiddenItems appear in neither list.
        return items.filter { item ->
            itemOrder.contains(item.type) && configuration.hiddenItems
                .contains(item.type)
        }
            .sortedWith(
                DashboardItemIndexComparator(
                    itemOrder
                )
            )
    }

    /**
     * A load result other than Some falls back to the configured visible items.
     */
    private fun getSavedItemOrder(): List<DashboardItemType> {
        if (cachedItems == null) {
            // Any result other than Some is cached as well, so the repository is read only once
            // per instance.
            cachedItems = when (val items = dashboardItemOrderRepository.load()) {
                is Some -> items.value
                else -> configuration.visibleItems
            }
        }
        return cachedItems!!
    }

    class DashboardItemIndexComparator(private val order: List<DashboardItemType>) : Comparator<DashboardItem> {
        /**
         * Sorts by position in the order, so with order [B, A] a B (index 0) comes before an A
         * (index 1).
         */
        override fun compare(a: DashboardItem, b: DashboardItem) = compareValues(
            order.indexOf(a.type),
            order.indexOf(b.type)
        )
    }

    class DashboardItemComparator : Comparator<DashboardItem> {
        /**
         * Relies on DashboardItemType being Comparable; ties keep input order because sortedWith
         * is stable.
         */
        override fun compare(a: DashboardItem, b: DashboardItem) = compareValues(
            a.type,
            b.type
        )
    }

    /**
     * Only the repository is written; cachedItems keeps the order read earlier, so later loads in
     * this instance still use it.
     */
    fun saveItemOrder(items: List<DashboardItem>) {
        dashboardItemOrderRepository.save(items.map { it.type })
    }

    fun goBack() {
        navigator.back()
    }
}
