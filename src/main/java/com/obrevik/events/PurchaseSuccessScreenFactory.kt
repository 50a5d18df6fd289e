/*
 * Creates a fresh TicketSuccessFragment each call, serving the '/purchase_ticket/success' route.
 */
package com.obrevik.events

import app.injection.events.TicketSuccessFragment
import app.ui.BaseAppBarFragment

internal object PurchaseSuccessScreenFactory : () -> BaseAppBarFragment {
    override fun invoke(): BaseAppBarFragment = TicketSuccessFragment()
}
