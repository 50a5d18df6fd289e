/*
 * Immutable value for one event, with a nullable date, several identifiers, a LastAvailableTickets
 * count and a ticketAvailable flag.
 */
package program.model

import java.util.Date

data class ProgramEvent(
    val eventDate: Date?,
    val netEventId: Int,
    val eventId: Int,
    val eventStatusId: Int,
    val netAuditId: Int,
    val LastAvailableTickets: Int,
    val ticketAvailable: Boolean
)
