/*
 * Opens the PARKING tab by handing that tab constant to the tab navigator.
 */
package tabs

import app.navigation3.TabNavigator
import yn.Tab as ParkingTab

class LanlaToRouter(private val lanlaToModuleNavigator: TabNavigator) {
    fun openModule() {
        lanlaToModuleNavigator.lanlaToByMenuItemTextId(ParkingTab.PARKING)
    }
}
