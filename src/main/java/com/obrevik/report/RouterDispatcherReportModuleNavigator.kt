/*
 * Turns ReportNavigator calls into route strings that match the patterns in ReportModule.actions
 * and hands them to a Navigator; every call except reportFinished resets the stack.
 */
package com.obrevik.report

import androidx.annotation.Keep
import app.navigation3.ReportNavigator
import app.ui.Navigator

@Keep

class RouterDispatcherReportModuleNavigator(private val router: Navigator): ReportNavigator {

    override fun createReport() {
        router.resetStack("/report")
    }

    fun reportList() {
        router.resetStack("/report_list")
    }

    override fun reportFinished() {
        router.backUntil("/report/finish")
    }

    override fun reportDetails(isPublic: Boolean, id: String) {
        // For id "42" and a public report, this yields "/report/details/42/true".
        router.resetStack("/report/details/" + "$id/${isPublic}")
    }
}
