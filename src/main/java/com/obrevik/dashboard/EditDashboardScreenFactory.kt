/*
 * Creates a fresh EditDashboardFragment each time the '/dashboard/edit' route is opened.
 */
package com.obrevik.dashboard

import app.ui.BaseAppBarFragment
import dashboard.edit.ui.EditDashboardFragment

internal object EditDashboardScreenFactory : () -> BaseAppBarFragment {
    override fun invoke(): BaseAppBarFragment = EditDashboardFragment()
}
