/*
 * Builds the pollution module's menu entry from an optional MenuItemEntry and supplies a fixed
 * station id; a null entry leaves module null.
 */
package app.config

import app.ui.MenuItem
import app.ui.MenuItemEntry
import com.obrevik.pollution.PollutionModule

class PollutionConfig(
    menuGroupAndItemPriority: MenuItemEntry?
): PollutionModule.PollutionConfiguration {

    /**
     * Built once per instance, pointing at the "/pollution" route.
     */
    private val serverConfig = menuGroupAndItemPriority?.let {
        MenuItem(
            priority = it.menuItemPriority,
            textId = it.textId,
            null,
            moduleUrl = "/pollution",
            menuGroup = it.menuGroup
        )
    }
    
    override val module: MenuItem? get() =
        serverConfig

    override val stationId: Int get() =
        45
}
