/*
 * Turns an optional MenuItemEntry into the wallet module's menu entry at the "/wallet" route; with
 * a null entry, module stays null.
 */
package app.config

import app.ui.MenuItem2
import app.ui.MenuItemEntry
import com.obrevik.wallet.WalletModule

class WalletConfig(menuGroupAndItemPriority: MenuItemEntry?): WalletModule.Configuration {

    private val serverConfig = menuGroupAndItemPriority?.let {
        MenuItem2(
            priority = it.menuItemPriority,
            textId = it.textId,
            null,
            moduleUrl = "/wallet",
            menuGroup = it.menuGroup
        )
    }

    override val module: MenuItem2? get() = serverConfig
}
