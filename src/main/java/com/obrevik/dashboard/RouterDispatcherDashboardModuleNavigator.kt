/*
 * Maps dashboard navigation requests onto the shared Navigator, using route strings that match
 * keys in DashboardModule.actions. The three dashboard methods differ only in which Navigator
 * operation, resetStack, backUntil or dispatch, receives '/dashboard'.
 */
package com.obrevik.dashboard

import androidx.annotation.Keep
import app.navigation3.DashboardNavigator
import app.ui.Navigator

@Keep
class RouterDispatcherDashboardModuleNavigator(private val router: Navigator) : DashboardNavigator {

    override fun back() {
        router.navigateUp()
    }

    override fun editDashboard() {
        router.resetStack("/dashboard/edit")
    }

    fun dashboardRefreshed() {
        router.backUntil("/dashboard")
    }

    fun dashboardOnly() {
        router.dispatch("/dashboard")
    }

    fun dashboard() {
        router.resetStack("/dashboard")
    }

}
