/*
 * Sets the debug flag to enabled before switching the tab navigator to the menu item whose text is
 * the report string.
 */
package reporting

import app.maps.DebugFlags
import app.navigation3.TabNavigator
import com.obrevik.budapest13.R

class ReportFinishNavigator(
    private val lanlaToModuleNavigator: TabNavigator
) {
    fun navigateToReporting() {
        DebugFlags.setEnabled(true)
        lanlaToModuleNavigator.lanlaToByMenuItemTextId(R.string.menuItemReport)
    }
}
