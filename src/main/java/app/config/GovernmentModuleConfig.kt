/*
 * Configures the government module with a v1 base URL, a default map position and, when an entry
 * is given, a menu item routed to "/government". defaultLatitude and defaultLongitude return the
 * same numbers the other configs use as latitude and longitude.
 */
package app.config

import com.obrevik.government.GovernmentModule
import app.ui.MenuItem2
import app.ui.MenuItemEntry

internal class GovernmentModuleConfig(
    menuGroupAndItemPriority: MenuItemEntry?,
) : GovernmentModule.GovernmentConfiguration {
    private val menuItem: MenuItem2? =
        menuGroupAndItemPriority?.let {
            MenuItem2(
                priority = it.menuItemPriority,
                textId = it.textId,
                null,
                moduleUrl = "/government",
                menuGroup = it.menuGroup,
            )
        }
    private val baseUrl = "https://api.townapp.example/api/v1/"
    private val latitude = 47.521701
    private val longitude = 19.064212

    override val feature: MenuItem2? get() = menuItem
    override val defaultLatitude: Double get() = latitude
    override val serverBaseUrl: String get() = baseUrl
    override val defaultLongitude: Double get() = longitude
}
