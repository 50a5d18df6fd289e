package interactor.binding

import billing2.BillingDetailsFragment

/** Injects the billing details (add and edit) screen. */
interface ResultListener {
    fun onResult(billingDetailsFragment: BillingDetailsFragment)
}
