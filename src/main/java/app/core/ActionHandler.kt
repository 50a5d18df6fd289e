/*
 * Declares a single action that runs against a TicketBuyWebViewFragment.
 */
package app.core

import app.ticket.buy.TicketBuyWebViewFragment

interface ActionHandler {
        fun handle(fragment: TicketBuyWebViewFragment)
    }
