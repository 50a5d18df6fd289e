/*
 * Configures the NmfrVignette module through getter functions rather than properties: a menu item
 * for "/vignette/start" when an entry is given, a v1 base URL, and a fixed list of period names.
 * getApiKey returns the result getSubdomain produced from the API root during construction.
 */
package app.config

import com.obrevik.nmfrvignette.NmfrVignetteModule
import app.ui.MenuItem2
import app.ui.MenuItemEntry
import app.ui.getSubdomain

internal class NmfrVignetteModuleConfig(menuGroupAndItemPriority: MenuItemEntry?)
    : NmfrVignetteModule.Configuration2 {
    private val menuItem: MenuItem2? = menuGroupAndItemPriority?.let {
        MenuItem2(
            priority = it.menuItemPriority,
            textId = it.textId,
            null,
            moduleUrl = "/vignette/start",
            menuGroup = it.menuGroup,
        )
    }
    private val baseUrl = "https://api.townapp.example/api/v1/"
    /**
     * getFeatureNames returns these in this order, MONTH then WEEK then YEAR; the list is built
     * once and the same instance is returned on every call.
     */
    private val periods = listOf(
        "MONTH",
        "WEEK",
        "YEAR",
    )
    private val encodedApiUrl: String = getSubdomain("https://api.townapp.example/api/")

    override fun getFeature(): MenuItem2? = menuItem
    override fun getFeatureNames(): List<String> = periods
    override fun getApiKey(): String = encodedApiUrl
    override fun getServerBaseUrl(): String = baseUrl
}
