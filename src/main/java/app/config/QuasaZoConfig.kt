/*
 * Configures the coupon module with two optional menu items, the coupon list and the favorite
 * list, each built only from its own entry. topBanner returns the list item, bottomBanner the
 * favorites item, and locale returns privacyUrl. Auto sync is reported as enabled, while refresh
 * and favorites read unlocked and multiSelect, which start false and are not changed here.
 */
package app.config

import com.obrevik.coupon.QuasaZo
import app.ui.BarcodeFormat
import app.ui.MenuItem2
import app.ui.MenuItemEntry

internal class QuasaZoConfig(
    menuGroupAndItemPriorityList: MenuItemEntry?,
    menuGroupAndItemPriorityFavorites: MenuItemEntry?
) : QuasaZo.CouponConfiguration {

    private var multiSelect = false
    private var unlocked = false
    private val listMenuItem: MenuItem2? = menuGroupAndItemPriorityList?.let {
        MenuItem2(
            priority = it.menuItemPriority,
            textId = it.textId,
            null,
            moduleUrl = "/coupon/list",
            menuGroup = it.menuGroup,
        )
    }
    private val favoriteMenuItem: MenuItem2? = menuGroupAndItemPriorityFavorites?.let {
        MenuItem2(
            priority = it.menuItemPriority,
            textId = it.textId,
            null,
            moduleUrl = "/coupon/favorite_list",
            menuGroup = it.menuGroup,
        )
    }
    private val baseUrl = "https://api.townapp.example/api/v2/"
    private val privacyUrl =  "https://tickets.townapp.example/articles/16/adatkezelesi-tajekoztato"
    private val enabled = true

    override val serverBaseUrl: String = baseUrl
    override val locale get() = privacyUrl
    override val topBanner get() = listMenuItem
    override val bottomBanner get() = favoriteMenuItem
    override val isAutoSyncEnabled get() = enabled
    /**
     * Only QR and CODE128 are listed, in that order; the list is created once at construction.
     */
    override val barcodeTypes: List<BarcodeFormat> =
        listOf(BarcodeFormat.QR, BarcodeFormat.CODE128)
    override val showBarcodeText = true
    override val isRefreshEnabled: Boolean get() = unlocked
    override val isFavoritesEnabled: Boolean get() = multiSelect
}
