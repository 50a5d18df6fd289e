/*
 * Creates a new EventTicketListFragment each call, for the '/events/event_tickets' route.
 */
package com.obrevik.events

import eventticket.EventTicketListFragment
import app.ui.BaseAppBarFragment

internal object EventTicketListScreenFactory : () -> BaseAppBarFragment {
    override fun invoke(): BaseAppBarFragment = EventTicketListFragment()
}
