/*
 * Configures the dashboard: visibleItems returns the favoriteTypes list and hiddenItems the
 * homeTypes list, both read once when the object is built, and the optional menu entry becomes a
 * menu item routed to "/dashboard". isDashboardEnabled reports true, since enabled is a fixed val.
 */
package app.config

import com.obrevik.dashboard.DashboardModule
import app.ui.DashboardItemType
import app.ui.MenuItem2
import app.ui.MenuItemEntry
import app.menu4.favoriteTypes
import app.menu4.homeTypes

internal class DashboardModuleConfig(menuGroupAndItemPriority: MenuItemEntry?)
    : DashboardModule.Configuration2 {
    private val menuItem: MenuItem2? = menuGroupAndItemPriority?.let {
        MenuItem2(
            priority = it.menuItemPriority,
            textId = it.textId,
            null,
            moduleUrl = "/dashboard",
            menuGroup = it.menuGroup,
        )
    }
    private val widgets = favoriteTypes
    private val secondaryWidgets = homeTypes
    private val enabled = true

    override val visibleItems: List<DashboardItemType> get() = widgets
    override val dashboardMenuItem: MenuItem2? get() = menuItem
    override val hiddenItems: List<DashboardItemType> get() = secondaryWidgets
    override val isDashboardEnabled: Boolean get() = enabled
}
