package interactorbridge

import ticketpayment.TicketPaymentFragment

/** Injects the ticket payment screen. */
interface InteractorCallback {
    fun onInteractorEvent(fragment: TicketPaymentFragment)
}
