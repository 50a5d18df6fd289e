/*
 * Declares one callback that receives a PaymentFailedListener to act on.
 */
package app.purchase.interactor

import ui.paymentfailed.PaymentFailedListener

interface PurchaseCallback {
    fun handle(listener: PaymentFailedListener)
}
