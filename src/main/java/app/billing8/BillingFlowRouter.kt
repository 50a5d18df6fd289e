/*
 * Passes billing navigation straight to the injected BillingNavigator, always adding a new billing
 * with hasParent = true and handing the QR code and payment parameters over unchanged.
 */
package app.billing8

import android.os.Parcelable
import app.navigation3.BillingNavigator

class BillingFlowRouter(private val navigator: BillingNavigator) {
    fun addNewBilling() {
        navigator.addNewBilling(hasParent = true)
    }

    fun back() {
        navigator.back()
    }

    fun editBillingWithQrCode(qrCode: String, paymentMethodParams: Parcelable?) {
        navigator.editBillingInformationWithQrCode(qrCode, paymentMethodParams)
    }
}
