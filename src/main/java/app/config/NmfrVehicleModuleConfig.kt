/*
 * Configures the NmfrVehicle module with a vehicle base URL under the v2 API and an optional menu
 * item routed to "/nmfrvehicle". moduleName returns the text "hu", and all values are fixed once
 * the object is built.
 */
package app.config

import com.obrevik.nmfrvehicle.NmfrVehicleModule
import app.ui.MenuItem2
import app.ui.MenuItemEntry

internal class NmfrVehicleModuleConfig(menuGroupAndItemPriority: MenuItemEntry?)
    : NmfrVehicleModule.ModuleConfiguration {

    private val menuItem: MenuItem2? = menuGroupAndItemPriority?.let {
        MenuItem2(
            priority = it.menuItemPriority,
            textId = it.textId,
            null,
            moduleUrl = "/nmfrvehicle",
            menuGroup = it.menuGroup,
        )
    }
    private val baseUrl = "https://api.townapp.example/api/v2/vehicle/"
    private val language = "hu"

    override val module: MenuItem2? get() = menuItem
    override val moduleName: String get() = language
    override val serverBaseUrl: String get() = baseUrl
}
