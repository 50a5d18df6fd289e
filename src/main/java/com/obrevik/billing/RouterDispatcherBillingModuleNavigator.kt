/*
 * Turns BillingNavigator requests into calls on a Navigator, using the route strings that
 * BillingModule maps to fragments. Arguments travel in a Bundle under the keys "billingInfo" and
 * "billing_qr_code", so the fragments that read them must use the same keys.
 */
package com.obrevik.billing

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.Keep
import app.navigation3.BillingNavigator
import app.ui.Navigator

@Keep
class RouterDispatcherBillingModuleNavigator(private val router: Navigator) : BillingNavigator {

    /**
     * With clearStack true the current destination is replaced by /billing; with false, resetStack
     * is called on /billing instead.
     */
    override fun billingList(clearStack: Boolean) {
        if (clearStack) {
            router.replace("/billing")
        } else {
            router.resetStack("/billing")
        }
    }

    /**
     * With clearStack true, backUntil is called on /billing/details; with false, the stack is
     * reset to it.
     */
    override fun addNewBilling(clearStack: Boolean) {
        if (clearStack) {
            router.backUntil("/billing/details")
        } else {
            router.resetStack("/billing/details")
        }
    }

    override fun billingDetails(billingInfo: Parcelable) {
        val bundle =
            Bundle().apply {
                putParcelable("billingInfo", billingInfo)
            }

        router.dispatch("/billing/details", bundle)
    }

    /**
     * Only the QR code is put in the bundle; billingInfo is used just to choose between backUntil
     * and replace.
     */
    override fun editBillingInformationWithQrCode(qrCode: String, billingInfo: Parcelable?) {
        val bundle =
            Bundle().apply {
                putString("billing_qr_code", qrCode)
            }

        if (billingInfo != null) {
            // Edit existing information
            router.backUntil("/billing/details", bundle)
        } else {
            // Add new information
            router.replace("/billing/details", bundle)
        }
    }

    /**
     * With no billingInfo, dispatch receives a null bundle rather than an empty one.
     */
    override fun scanQrCode(billingInfo: Parcelable?, showBack: Boolean) {
        val bundle =
            if (billingInfo != null) {
                Bundle().apply {
                    putParcelable("billingInfo", billingInfo)
                }
            } else {
                null
            }

        router.dispatch("/billing/scan_billing_info_qr_code", bundle)
    }

    override fun showQR(billingInfo: Parcelable) {
        val bundle =
            Bundle().apply {
                putParcelable("billingInfo", billingInfo)
            }

        router.dispatch("/billing/qr", bundle)
    }

    override fun back() {
        router.navigateUp()
    }
}
