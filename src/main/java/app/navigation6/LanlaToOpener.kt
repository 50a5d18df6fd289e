/*
 * Opens the ticket module by asking the tab navigator to select the menu item whose text id is
 * StringIds.ticketModule.
 */
package app.navigation6

import app.navigation3.TabNavigator as LanlaToModuleNavigator
import productowner.contract.StringIds

class LanlaToOpener(
    private val lanlaToModuleNavigator: LanlaToModuleNavigator
) {

    fun open() {
        val moduleId = StringIds.ticketModule
        lanlaToModuleNavigator.lanlaToByMenuItemTextId(moduleId)
    }
}
