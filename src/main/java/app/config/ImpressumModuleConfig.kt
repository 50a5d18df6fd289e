/*
 * Configures the impressum module with a menu item routed to "/impressum" when an entry is
 * supplied. isEnabled and isTrackingEnabled read visible and closeable, which both start false and
 * are not changed in this class.
 */
package app.config

import com.obrevik.impressum.ImpressumModule
import app.ui.MenuItem2
import app.ui.MenuItemEntry

internal class ImpressumModuleConfig(menuGroupAndItemPriority: MenuItemEntry?)
    : ImpressumModule.Configuration2 {
    private var visible = false
    private var closeable = false

    private val menuItem: MenuItem2? = menuGroupAndItemPriority?.let {
        MenuItem2(
            priority = it.menuItemPriority,
            textId = it.textId,
            null,
            moduleUrl = "/impressum",
            menuGroup = it.menuGroup,
        )
    }

    override val rootModule: MenuItem2? get() = menuItem
    override val isEnabled: Boolean get() = visible
    override val isTrackingEnabled: Boolean get() = closeable
}
