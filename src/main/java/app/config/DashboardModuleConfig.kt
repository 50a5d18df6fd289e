package app.config

import com.obrevik.dashboard.DashboardModule
import app.ui.DashboardItemType
import app.ui.MenuItem2
import app.ui.MenuItemEntry
import app.menu4.favoriteTypes
import app.menu4.homeTypes

/**
 * Dashboard settings. The visible and hidden widget lists come from shared menu4 lists.
 */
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
    /**
     * favoriteTypes is visible and homeTypes is hidden.
     */
    private val widgets = favoriteTypes
    private val secondaryWidgets = homeTypes
    private val enabled = true

    override fun getVisibleItems(): List<DashboardItemType> = widgets
    override fun getDashboardMenuItem(): MenuItem2? = menuItem
    override fun getHiddenItems(): List<DashboardItemType> = secondaryWidgets
    /**
     * Always true.
     */
    override fun isDashboardEnabled(): Boolean = enabled
}
