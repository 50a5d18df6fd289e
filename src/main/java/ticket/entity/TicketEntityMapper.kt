/*
 * Converts a ticket between its model and its storage entity, field by field. Only the event date
 * changes form, from Date to epoch milliseconds and back, and a null date stays null.
 */
package ticket.entity

import app.ticket3.Ticket
import java.util.Date

fun Ticket.toTicketEntity(): TicketEntity {
    return TicketEntity(
        ticketId = ticketId,
        programName = programName,
        eventId = eventId,
        venue = venue,
        price = price,
        auditName = auditName,
        sectorName = sectorName,
        rowName = rowName,
        seatName = seatName,
        eventDate = eventDate?.time,
        barcode = barcode,
        ticketUrl = ticketUrl,
        userExternalId = userExternalId
    )
}

fun TicketEntity.toTicketModel(): Ticket {
    return Ticket(
        ticketId = ticketId,
        eventId = eventId,
        programName = programName,
        venue = venue,
        price = price,
        auditName = auditName,
        sectorName = sectorName,
        rowName = rowName,
        seatName = seatName,
        eventDate = eventDate?.let { Date(it) },
        barcode = barcode,
        ticketUrl = ticketUrl,
        userExternalId = userExternalId
    )
}
