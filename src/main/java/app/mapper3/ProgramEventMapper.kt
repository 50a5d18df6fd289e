package app.mapper3

import app.tickets.util.parseDateTime
import com.obrevik.events.network.dtos.ProgramEventDto
import program.model.ProgramEvent

fun ProgramEventDto.toProgramEvent() = ProgramEvent(
    eventDate = parseDateTime(this.eventDate),
    netEventId = netEventId,
    eventId = eventId,
    netAuditId = netAuditId,
    eventStatusId = eventStatusId,
    lastAvailableTickets = lastAvailableTickets,
    ticketAvailable = ticketAvailable
)
