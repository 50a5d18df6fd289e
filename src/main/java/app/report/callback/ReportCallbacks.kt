package app.report.callback

import app.purchase.result2.SuccessfulPurchaseFragment
import app.purchase.result2.UnsuccessfulPurchaseFragment

/** Injects the purchase result screens. */
interface ReportCallbacks {
    fun onReportAction(fragment: SuccessfulPurchaseFragment)

    fun onReportSelected(fragment: UnsuccessfulPurchaseFragment)
}
