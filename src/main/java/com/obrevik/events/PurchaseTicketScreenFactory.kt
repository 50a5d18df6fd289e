/*
 * Creates a new TicketBuyWebViewFragment per call, serving the two-segment purchase_ticket route.
 */
package com.obrevik.events

import app.ui.BaseAppBarFragment
import ticket.buy.TicketBuyWebViewFragment

internal object PurchaseTicketScreenFactory : () -> BaseAppBarFragment {
    override fun invoke(): BaseAppBarFragment = TicketBuyWebViewFragment()
}
