/*
 * Contract for saving and loading the order of dashboard item types.
 */
package app.dashboard.order

import app.ui.DashboardItemType
import option.Option

interface ItemOrderRepository {

    fun save(itemOrderList: List<DashboardItemType>)

    fun load(): Option<List<DashboardItemType>>

}
