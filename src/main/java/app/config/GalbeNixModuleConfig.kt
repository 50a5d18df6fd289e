/*
 * Configures the GalbeNix module with a fixed base URL, a map center, zoom 14 and, when an entry
 * is given, a menu item routed to "/parking/start". currency returns the value getSubdomain
 * produces from the shared API root. mapPadding returns 20 and zoneType returns the city string.
 */
package app.config

import com.obrevik.galbenix.GalbeNixModule
import app.ui.MenuItem2
import app.ui.MenuItemEntry
import app.ui.getSubdomain

internal class GalbeNixModuleConfig(menuGroupAndItemPriority: MenuItemEntry?)
    : GalbeNixModule.GalbeNixConfiguration {

    private val menuItem: MenuItem2? = menuGroupAndItemPriority?.let {
        MenuItem2(
            priority = it.menuItemPriority,
            textId = it.textId,
            null,
            moduleUrl = "/parking/start",
            menuGroup = it.menuGroup,
        )
    }

    private val baseUrl = "https://api.townapp.example/api/v1/nmfr/"
    private val city  = "budapest"
    private val latitude = 47.521701
    private val longitude = 19.064212
    private val zoom  = 14f
    private val maxSpots  = 20

    /**
     * getSubdomain runs once here, during construction, so later reads of currency return the
     * stored result without calling it again.
     */
    private val encodedApiUrl: String = getSubdomain("https://api.townapp.example/api/")

    override val defaultItem: MenuItem2? get() = menuItem
    override val centerLatitude: Double get() = latitude
    override val centerLongitude: Double get() = longitude
    override val currency: String get() = encodedApiUrl
    override val zoomLevel: Float get() = zoom
    override val mapPadding: Int get() = maxSpots
    override val zoneType: String get() = city
    override val serverBaseUrl: String get() = baseUrl

}
