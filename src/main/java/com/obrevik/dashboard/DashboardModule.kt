/*
 * Connects the dashboard feature to the host menu system. Construction builds the DI component
 * from the configuration, the item collection, the context and the navigator, and the module
 * exposes a title, an optional menu entry and two routes. refresh publishes this object as the
 * shared instance, so it must run before anything reads DashboardModule.instance.
 */
package com.obrevik.dashboard

import android.content.Context
import app.navigation3.DashboardNavigator
import app.ui.BaseAppBarFragment
import app.ui.DashboardItemType
import app.ui.DashboardItems
import app.ui.MenuItem2
import app.ui.MenuProvider
import dashboard.module.DaggerDashboardComponent
import dashboard.module.DashboardComponent
import dashboard.module.DashboardConfigHolder
import dashboard.module.DashboardModuleProviders

class DashboardModule(
    dashboard: DashboardItems,
    applicationContext: Context,
    private val configuration: Configuration2,
    dashboardModuleNavigator: DashboardNavigator
) : MenuProvider {

    private val tag = this::class.java.simpleName

    companion object {
        /**
         * Assigned only in refresh; reading it earlier throws, as with any unset lateinit.
         */
        lateinit var instance: DashboardModule private set
    }

    interface Configuration2 {
        val isDashboardEnabled: Boolean
        val visibleItems: List<DashboardItemType>
        val hiddenItems: List<DashboardItemType>
        val dashboardMenuItem: MenuItem2?
    }

    val component: DashboardComponent = DaggerDashboardComponent.builder()
        .dashboardConfig(DashboardConfigHolder(configuration))
        .dashboardModuleProviders(DashboardModuleProviders(dashboard, applicationContext, dashboardModuleNavigator))
        .build()

    override fun refresh() {
        instance = this
    }

    override val title: String get() = tag

    /**
     * Empty when no dashboard menu item is configured, otherwise a one-entry list.
     */
    override val items: List<MenuItem2> get() = listOfNotNull(configuration.dashboardMenuItem)

    override val actions: Map<String, () -> BaseAppBarFragment> get() =
        mapOf(
            "/dashboard" to DashboardScreenFactory,
            "/dashboard/edit" to EditDashboardScreenFactory
        )
}
