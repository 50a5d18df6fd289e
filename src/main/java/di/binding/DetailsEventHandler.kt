/*
 * A single-method callback type, usable as a lambda, that takes a PaymentFragment.
 */
package di.binding

import payment.PaymentFragment

fun interface DetailsEventHandler {
    fun handleEvent(event: PaymentFragment)
}
