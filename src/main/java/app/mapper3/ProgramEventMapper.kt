/*
 * Maps a program event DTO to ProgramEvent, parsing eventDate with parseDateTime and copying the
 * other fields unchanged.
 */
package app.mapper3

import app.tickets.util.parseDateTime
import com.obrevik.events.network.dtos.ProgramEventDto
import program.model.ProgramEvent

fun ProgramEventDto.toProgramEvent() = ProgramEvent(
    eventDate = this.eventDate.parseDateTime(),
    netEventId = netEventId,
    eventId = eventId,
    netAuditId = netAuditId,
    eventStatusId = eventStatusId,
    LastAvailableTickets = lastAvailableTickets,
    ticketAvailable = ticketAvailable
)
