/*
 * Groups tickets by eventId, keeping the order in which events and tickets first appear.
 */
package app.tickets.util

import app.ticket3.Ticket
import app.ticket3.Tickets

object TicketGrouper {
    internal fun groupByDate(ticketList: List<Ticket>): List<Tickets> {
        return ticketList.groupBy { it.eventId }.map {
            Tickets(it.value)
        }
    }
}
