/*
 * Wraps a DashboardModule.Configuration2 so that code within this module can hold it.
 */
package dashboard.module

import com.obrevik.dashboard.DashboardModule

internal class DashboardConfigHolder(
    val configuration: DashboardModule.Configuration2,
)
