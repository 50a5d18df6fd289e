/*
 * Function object that builds a new PaymentFailedFragment per call; the companion's factory is
 * registered under "parking/payment-failed".
 */
package com.obrevik.galbenix

import app.ui.BaseAppBarFragment
import ui.paymentfailed.PaymentFailedFragment

class PaymentFailedPageFactory : () -> BaseAppBarFragment {
    override fun invoke(): PaymentFailedFragment {
        return PaymentFailedFragment()
    }

    companion object {
        val factory = PaymentFailedPageFactory()
    }
}
