/*
 * Switches tabs through the given TabNavigator by menu item text id: navigateToHome selects the
 * home tab, and navigateToTab selects a caller-supplied id, ignoring null.
 */
package wallet

import app.navigation3.TabNavigator
import res.StringRes

class WalletNavigator(private val lanlaToModuleNavigator: TabNavigator) {
    
    fun navigateToHome() {
         lanlaToModuleNavigator.lanlaToByMenuItemTextId(StringRes.home_tab)
    }
    
    fun navigateToTab(walletNavigation: Int?) {
        if (walletNavigation != null) {
            lanlaToModuleNavigator.lanlaToByMenuItemTextId(walletNavigation)
        }
    }
}
