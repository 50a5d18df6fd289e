/*
 * Creates the dashboard by reflection through its public no-argument constructor. Any exception,
 * including a failed cast, returns null.
 */
package app.di

import com.obrevik.dashboard.BehaviorSubjectDashboard
import app.ui.DashboardItems

object DashboardFactory {

    @JvmStatic
    fun createDashboard(): DashboardItems? = try {
        BehaviorSubjectDashboard::class.java
            .getConstructor()
            .newInstance() as DashboardItems
    } catch (e: Exception) {
        null
    }
}
