/*
 * Configures the coupon validator module with a fixed base URL and, only when a menu entry is
 * supplied, a menu item routed to "/couponvalidator/list". A null entry makes module return null.
 */
package app.config

import com.obrevik.couponvalidator.CouponValidatorModule
import app.ui.MenuItem2
import app.ui.MenuItemEntry

internal class CouponValidatorModuleConfig(menuGroupAndItemPriority: MenuItemEntry?)
    : CouponValidatorModule.ModuleConfiguration {

    private val menuItem: MenuItem2? = menuGroupAndItemPriority?.let {
        MenuItem2(
            priority = it.menuItemPriority,
            textId = it.textId,
            null,
            moduleUrl = "/couponvalidator/list",
            menuGroup = it.menuGroup,
        )
    }

    private val baseUrl = "https://api.townapp.example/api/v2/"

    override val module: MenuItem2? get() = menuItem
    override val serverBaseUrl: String get() = baseUrl
}
