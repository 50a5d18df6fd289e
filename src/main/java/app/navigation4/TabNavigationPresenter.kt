/*
 * Turns two user actions into navigation: the home tab opens through TabNavigator by its menu text
 * id, and going back goes through PurchaseNavigator.
 */
package app.navigation4

import app.navigation3.PurchaseNavigator
import app.navigation3.TabNavigator
import productowner.contract.StringIds

class TabNavigationPresenter(
    private val navigator: PurchaseNavigator,
    private val lanlaToNavigator: TabNavigator
) {
    fun openHomeTab() {
        lanlaToNavigator.lanlaToByMenuItemTextId(StringIds.HOME_TAB)
    }

    fun goBack() {
        navigator.back()
    }
}
