package app.config

import com.obrevik.government.GovernmentModule
import app.ui.MenuItem2
import app.ui.MenuItemEntry

/**
 * Government module settings, with a v1 base URL and a default map center.
 */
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
    /**
     * These are the same coordinates used by the Weather and Places configs.
     */
    private val latitude = 47.521701
    private val longitude = 19.064212

    override fun getFeature(): MenuItem2? = menuItem
    override fun getDefaultLatitude(): Double = latitude
    override fun getServerBaseUrl(): String = baseUrl
    override fun getDefaultLongitude(): Double = longitude
}
