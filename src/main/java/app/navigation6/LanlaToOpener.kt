package app.navigation6

import app.navigation3.LanlaToModuleNavigator
import productowner.contract.StringIds

class LanlaToOpener(
    private val lanlaToModuleNavigator: LanlaToModuleNavigator
) {

    fun open() {
        val moduleId = StringIds.ticketModule
        lanlaToModuleNavigator.openModule(moduleId)
    }
}
