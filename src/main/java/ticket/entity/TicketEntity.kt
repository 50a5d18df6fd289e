/*
 * Holds a ticket in flat storage form, with the event date kept as epoch milliseconds and optional
 * details nullable.
 */
package ticket.entity

data class TicketEntity (
    val ticketId: Long,
    val programName: String,
    val eventId: Long,
    val venue: String,
    val price: String?,
    val auditName: String?,
    val sectorName: String?,
    val rowName: String?,
    val seatName: String?,
    val eventDate: Long?,
    val barcode: String?,
    val ticketUrl: String?,
    val userExternalId: String?
)
