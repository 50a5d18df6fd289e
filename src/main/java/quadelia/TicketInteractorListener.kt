/*
 * Declares a single callback that receives a PurchaseSummaryFragment.
 */
package quadelia

import purchasesummary.PurchaseSummaryFragment

interface TicketInteractorListener {
    fun onEvent(fragment: PurchaseSummaryFragment)
}
