/*
 * Callback that receives a ReportDetailsFragment once a result is ready.
 */
package app.interactor

import app.report.ui.ReportDetailsFragment

interface InteractorListener {

    fun onResult(fragment: ReportDetailsFragment)
}
