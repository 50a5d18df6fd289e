/*
 * One dashboard row: its launch mode and the items it shows.
 */
package dashboard.edit.adapter

import app.ui.DashboardItem
import app.ui.LaunchMode

data class DashboardItemHolder(
    val dashboardItemType: LaunchMode,
    val itemList: List<DashboardItem>,
)
