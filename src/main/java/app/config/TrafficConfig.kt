/*
 * Supplies the traffic module's map layer menu entry, built from an optional MenuItemEntry, plus a
 * fixed map centre and zoom level.
 */
package app.config

import app.ui.MenuItem
import app.ui.MenuItemEntry
import com.obrevik.traffic.TrafficModule

class TrafficConfig(
    menuGroupAndItemPriority: MenuItemEntry?,
): TrafficModule.TrafficModuleConfiguration {

    /**
     * Null when no entry is given, which makes getMapLayer() return null.
     */
    private val serverConfig = menuGroupAndItemPriority?.let {
        MenuItem(
            priority = it.menuItemPriority,
            textId = it.textId,
            null,
            moduleUrl = "/traffic",
            menuGroup = it.menuGroup
        )
    }

    /**
     * Same centre as the default position in ReportConfig.
     */
    private val latitude = 47.521701
    private val longitude = 19.064212

    override fun getMapLayer(): MenuItem? {
        return serverConfig
    }

    override fun getCenterLatitude(): Double {
        return latitude
    }

    override fun getCenterLongitude(): Double {
        return longitude
    }

    override fun getZoomLevel(): Float {
        return 14.0f
    }
}
