/*
 * Creates a fresh TicketListFragment each call, serving the '/events/tickets' route.
 */
package com.obrevik.events

import app.events.injection.TicketListFragment
import app.ui.BaseAppBarFragment

internal object TicketListScreenFactory : () -> BaseAppBarFragment {
    override fun invoke(): BaseAppBarFragment = TicketListFragment()
}
