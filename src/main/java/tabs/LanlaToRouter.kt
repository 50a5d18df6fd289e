package tabs

import app.navigation3.TabNavigator
import lanlato.ParkingTab

class LanlaToRouter(private val lanlaToModuleNavigator: TabNavigator) {
    fun openModule() {
        lanlaToModuleNavigator.openModule(ParkingTab.PARKING)
    }
}
