/*
 * Configures the weather module with a menu item routed to "/weather" when an entry is supplied, a
 * fixed location and metric units. It builds a MenuItem, not a MenuItem2, matching the type of the
 * module property.
 */
package app.config

import weather.model.UnitSystem
import com.obrevik.budapest13.R
import com.obrevik.weather.WeatherModule
import com.obrevik.weather.WeatherModule.Configuration.Location
import app.ui.MenuItem
import app.ui.MenuItemEntry

internal class WeatherModuleConfig(menuGroupAndItemPriority: MenuItemEntry?) : WeatherModule.Configuration {
    private val menuItem: MenuItem? = menuGroupAndItemPriority?.let {
        MenuItem(
            priority = it.menuItemPriority,
            textId = it.textId,
            null,
            moduleUrl = "/weather",
            menuGroup = it.menuGroup,
        )
    }
    /**
     * The Location pairs the cityName string resource with 47.521701 and 19.064212 as a Pair, in
     * that order.
     */
    private val cityLocation = Location(
        nameResourceId = R.string.cityName,
        coordinates = 47.521701 to 19.064212,
    )
    /**
     * Returned as network.
     */
    private val units = UnitSystem.METRIC

    override val module: MenuItem? get() = menuItem
    override val network: UnitSystem get() = units
    override val location: Location get() = cityLocation
}
