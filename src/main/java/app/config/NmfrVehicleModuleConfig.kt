package app.config

import com.obrevik.nmfrvehicle.NmfrVehicleModule
import app.ui.MenuItem2
import app.ui.MenuItemEntry

/**
 * Vehicle module settings, with a vehicle-specific v2 base URL.
 */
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

    override fun getModule(): MenuItem2? = menuItem
    /**
     * Returns the language code "hu".
     */
    override fun getModuleName(): String = language
    override fun getServerBaseUrl(): String = baseUrl
}
