/*
 * Splits tickets into one TicketList per eventId, in first-seen event order.
 */
package app.melsalix

import app.data.model.Ticket
import app.data.model.TicketList

object TicketGrouper {
fun groupTicketsByEvent(ticketList: List<Ticket>) = ticketList
    .groupBy({ it.eventId }, { it })
    .values
    .map { tickets -> TicketList(tickets) }
}
