/*
 * Function object creating a new PaymentFragment each call; the companion's factory is registered
 * under "/parking/payment".
 */
package com.obrevik.galbenix

import app.ui.BaseAppBarFragment
import payment.PaymentFragment

class PaymentPageFactory : () -> BaseAppBarFragment {
    override fun invoke(): PaymentFragment {
        return PaymentFragment()
    }

    companion object {
        val factory = PaymentPageFactory()
    }
}
