package app.config

import app.ui.MenuItem2
import app.ui.MenuItemEntry
import com.obrevik.wallet.WalletModule

/**
 * Wallet menu entry; null when no entry is given.
 */
class WalletConfig(menuGroupAndItemPriority: MenuItemEntry?): WalletModule.WalletModuleConfiguration {

    /**
     * The module URL is always "/wallet"; the other fields come from the entry.
     */
    private val serverConfig = menuGroupAndItemPriority?.let {
        MenuItem2(
            menuItemPriority = it.menuItemPriority,
            textId = it.textId,
            null,
            moduleUrl = "/wallet",
            menuGroup = it.menuGroup
        )
    }

    override fun getModule(): MenuItem2? {
        return serverConfig
    }
}
