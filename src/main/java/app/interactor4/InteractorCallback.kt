/*
 * Callback contract delivering an event that carries a BillingListFragment.
 */
package app.interactor4

import app.billing.ui.BillingListFragment

interface InteractorCallback {
    fun onEvent(billingListFragment: BillingListFragment)
}
