/*
 * Single-method callback that hands a ReportListFragment to its implementer.
 */
package app.interactors

import app.map.cluster2.ReportListFragment

interface ResultListener {
    fun onResult(reportListFragment: ReportListFragment)
}
