package app.ui

import io.reactivex.rxjava3.core.Observable

/**
 * Interface for a collection of dashboard items that can be observed.
 */
interface DashboardItems {
    /**
     * Adds a new dashboard item.
     */
    fun add(item: DashboardItem)

    /**
     * An [Observable] that emits the list of dashboard items.
     */
    val dashboardItems: Observable<List<DashboardItem>>
}
