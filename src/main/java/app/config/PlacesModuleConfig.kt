/*
 * Configures one places screen per instance. typeId sets the route "/places/<typeId>", and index,
 * not the entry's textId, sets the menu item's text id. The menu item, also exposed as mapOptions,
 * exists only when an entry is given and carries menuItemName and the places label as its base
 * name. The map center and zoomLevel 2000 are fixed, and isEnabled reports false.
 */
package app.config

import com.obrevik.budapest13.R
import com.obrevik.common.places.PlacesModule
import app.ui.MenuItem2
import app.ui.MenuItemEntry
import kotlin.math.abs

internal class PlacesModuleConfig(
    typeId: String,
    menuItemName: String?,
    menuGroupAndItemPriority: MenuItemEntry?,
    index: Int,
) : PlacesModule.PlacesConfig {
    private var loaded = false
    private val baseUrl = "https://api.townapp.example/api/v1/"
    private val placeType = PlacesModule.PlacesConfig.Mode.DEFAULT
    private val menuItem: MenuItem2? = menuGroupAndItemPriority?.let {
        MenuItem2(
            priority = it.menuItemPriority,
            textId = menuTextId(index),
            null,
            moduleUrl = "/places/" + typeId,
            menuGroup = it.menuGroup,
            menuItemName = menuItemName,
            menuItemBaseName = R.string.menuItemPlaces,
        )
    }
    override val latitude = 47.521701
    override val longitude = 19.064212
    override val zoomLevel = 2000

    // Shifts the index into the negative Int range
    private fun menuTextId(index: Int): Int =
        try {
            // Example: index 3 gives 3 + Int.MIN_VALUE = -2147483645, and index -3 gives the same
            // value because abs drops the sign; index 0 gives Int.MIN_VALUE. For index
            // Int.MIN_VALUE, abs returns Int.MIN_VALUE itself and the sum wraps to 0.
            abs(index) + Int.MIN_VALUE
        } catch (e: Exception) {
            index
        }

    /**
     * mapOptions is declared after menuItem so it takes the already built item; placed above it,
     * it would read null.
     */
    override val mapOptions: MenuItem2? = menuItem

    override val isEnabled: Boolean get() = loaded
    override val serverBaseUrl: String = baseUrl
}
