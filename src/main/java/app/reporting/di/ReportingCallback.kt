/*
 * Declares two callbacks, one taking the finish fragment on a sent report and one taking the
 * reporting fragment on error.
 */
package app.reporting.di

import report.finish.ReportingFinishFragment
import report.finish.ReportingFragment

interface ReportingCallback {

    fun onReportSent(fragment: ReportingFinishFragment)

    fun onReportError(fragment: ReportingFragment)
}
