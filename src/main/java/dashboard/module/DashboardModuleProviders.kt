/*
 * Holds the dashboard items, application context and navigator given at construction, and exposes
 * the shared-preferences item order repository under the general ItemOrderRepository type.
 */
package dashboard.module

import android.content.Context
import app.dashboard.order.ItemOrderRepository
import app.dashboard.order.SharedPrefsItemOrderRepository
import app.navigation3.DashboardNavigator
import app.ui.DashboardItems

class DashboardModuleProviders constructor(
    val dashboard: DashboardItems,
    val applicationContext: Context,
    val dashboardModuleNavigator: DashboardNavigator
) {
    /**
     * Returns its argument unchanged; only the declared type widens to the interface.
     */
    fun getPreferenceOrderRepository(
        preferenceDashboardItemOrderRepository: SharedPrefsItemOrderRepository
    ): ItemOrderRepository = preferenceDashboardItemOrderRepository
}
