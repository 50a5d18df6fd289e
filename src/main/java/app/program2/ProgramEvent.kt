/*
 * Holds one entry of a Program's events list.
 */
package app.program2

import java.util.Date

/**
 * Only eventDate may be null; all other fields are required.
 */
data class ProgramEvent(
    val eventDate: Date?,
    val netEventId: Int,
    val eventId: Int,
    val eventStatusId: Int,
    val netAuditId: Int,
    val LastAvailableTickets: Int,
    val ticketAvailable: Boolean
)
