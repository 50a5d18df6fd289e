/*
 * Forwards a nullable tab id to the wrapped TabNavigator's lanlaToByMenuItemTextId and does
 * nothing for null; openDefaultTab forwards WalletNavigation.defaultTab.
 */
package app.navigation.wallet

import wallet.WalletNavigation
import app.navigation3.TabNavigator

class WalletTabNavigator(private val lanlaToModuleNavigator: TabNavigator) {

    fun openTab(walletNavigation: Int?) {
        walletNavigation?.let { lanlaToModuleNavigator.lanlaToByMenuItemTextId(it) }
    }

    fun openDefaultTab() = lanlaToModuleNavigator.lanlaToByMenuItemTextId(WalletNavigation.defaultTab)
}
