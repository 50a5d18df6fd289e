/*
 * Configures the messaging module with a v1 base URL and, only for a non-null entry, a menu item
 * routed to "/user/notifications"; otherwise module is null.
 */
package app.config

import com.obrevik.messaging.MessagingModule
import app.ui.MenuItem2
import app.ui.MenuItemEntry

internal class MessagingModuleConfig(
    menuGroupAndItemPriority: MenuItemEntry?,
): MessagingModule.MessagingModuleConfig {
    private val menuItem: MenuItem2? = menuGroupAndItemPriority?.let {
        MenuItem2(
            priority = it.menuItemPriority,
            textId = it.textId,
            null,
            moduleUrl = "/user/notifications",
            menuGroup = it.menuGroup,
        )
    }
    private val baseUrl = "https://api.townapp.example/api/v1/"

    override val module: MenuItem2? get() = menuItem
    override val serverBaseUrl: String get() = baseUrl
}
