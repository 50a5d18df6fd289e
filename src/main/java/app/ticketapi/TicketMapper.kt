/*
 * Maps a network TicketDto to the Ticket model, adding the caller's external id.
 */
package app.ticketapi

import app.ticket3.Ticket
import app.tickets.util.parseDateTime
import com.obrevik.events.ticket.network.dtos.TicketDto
import java.text.ParseException

/**
 * A null date maps to null; a present date that parseDateTime rejects throws ParseException.
 */
@Throws(ParseException::class)
fun TicketDto.toTicket(userExternalId: String): Ticket = Ticket(
    id.toLong(),
    eventId.toLong(),
    programName,
    venue,
    price,
    audit,
    sector,
    row,
    seat,
    date?.parseDateTime(),
    barcode,
    ticketUrl,
    userExternalId
)
