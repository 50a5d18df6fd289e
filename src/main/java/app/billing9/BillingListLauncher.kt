/*
 * Opens the billing list through the injected navigator, passing false.
 */
package app.billing9

import app.navigation3.BillingNavigator

class BillingListLauncher(private val billingModuleNavigator: BillingNavigator) {

    fun showBillingList() {
        billingModuleNavigator.billingList(false)
    }
}
