/*
 * Switches to the city card tab by selecting the menu item whose text id is CityCardStrings.B.
 */
package app.viewmodels

import app.citycard.di.CityCardStrings
import app.navigation3.TabNavigator

class LanlaToLauncher(private val lanlaToModuleNavigator: TabNavigator) {

    fun openCityCardTab() {
        lanlaToModuleNavigator.lanlaToByMenuItemTextId(CityCardStrings.B)
    }

}
