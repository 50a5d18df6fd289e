/*
 * Opens a tab by calling the tab navigator with the menu item text id taken from TabId.
 */
package app.navigation.tabs

import app.navigation3.TabNavigator
import tabs.TabId

class LanlaToNavigator(
    private val lanlaToModuleNavigator: TabNavigator
) {

    fun openTab() {
        lanlaToModuleNavigator.lanlaToByMenuItemTextIdReplaced(textId = TabId.menuItemTextId)
    }
}
