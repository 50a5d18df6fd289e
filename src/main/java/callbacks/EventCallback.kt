package callbacks

import app.dashboard.di.DashboardFragment

/**
 * Callback that receives a [DashboardFragment].
 */
interface EventCallback {
    /**
     * Called with the dashboard fragment once the event fires.
     */
    fun onEvent(dashboard: DashboardFragment)
}
