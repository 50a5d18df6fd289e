package app.config

import c30.UnitSystem
import com.obrevik.budapest13.R
import com.obrevik.weather.WeatherModule
import com.obrevik.weather.WeatherModule.Configuration2.Location2
import app.ui.MenuItem2
import app.ui.MenuItemEntry

/**
 * Weather module settings. The menu item exists only when a MenuItemEntry is given.
 */
internal class WeatherModuleConfig(menuGroupAndItemPriority: MenuItemEntry?) : WeatherModule.Configuration2 {
    private val menuItem: MenuItem2? = menuGroupAndItemPriority?.let {
        // The unnamed third argument is always null.
        MenuItem2(
            priority = it.menuItemPriority,
            textId = it.textId,
            null,
            moduleUrl = "/weather",
            menuGroup = it.menuGroup,
        )
    }
    /**
     * Latitude and longitude pair, in that order; the same point is used by several other module
     * configs.
     */
    private val cityLocation = Location2(
        cityNameResourceId = R.string.cityName,
        latLong = 47.521701 to 19.064212,
    )
    /**
     * Returned from getNetwork.
     */
    private val units = UnitSystem.METRIC

    override fun getModule(): MenuItem2? = menuItem
    override fun getNetwork(): UnitSystem = units
    override fun getLocation(): Location2 = cityLocation
}
