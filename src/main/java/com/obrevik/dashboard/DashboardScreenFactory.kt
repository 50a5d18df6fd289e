/*
 * Builds a new DashboardFragment for the '/dashboard' route on every call.
 */
package com.obrevik.dashboard

import app.dashboard.di.DashboardFragment
import app.ui.BaseAppBarFragment

internal object DashboardScreenFactory : () -> BaseAppBarFragment {
    override fun invoke(): BaseAppBarFragment = DashboardFragment()
}
