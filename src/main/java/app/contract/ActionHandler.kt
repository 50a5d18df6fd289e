/*
 * Contract for handling a TicketListFragment passed to its handle method.
 */
package app.contract

import am.TicketListFragment

interface ActionHandler {
    fun handle(fragment: TicketListFragment)
}
