/*
 * Holds one top-list entry as an immutable record of event, program, venue and audit identifiers,
 * display names, date strings and ticket availability fields.
 */
package app.data.model

/**
 * Every field except topListNumber is nullable with no default, so each caller must pass all of
 * them, even as null; topListNumber falls back to 1 when omitted.
 */
data class TopListItem(
    val netEventId: Int?,
    val eventId: Int?,
    val alnoLorId: Int?,
    val nameUrl: String?,
    val programGuid: String?,
    val programId: Int?,
    val netVenueId: Int?,
    val venueId: Int?,
    val netAuditId: Int?,
    val auditId: Int?,
    val eventStatusId: Int?,
    val programName: String?,
    val venueName: String?,
    val auditName: String?,
    val city: String?,
    val eventDateFrom: String?,
    val eventDateTo: String?,
    val lastAvailableTickets: Int?,
    val ticketAvailable: String?,
    val ticketAvailableProgram: String?,
    val networkAvailable: String?,
    val arrivalOrder: Int?,
    val shortDescription: String?,
    val programTypeId: Int?,
    val programSubtypeId: Int?,
    val LMRateInfo: Int?,
    val discountTexts: String?,
    val eventDateTS: Long?,
    val nameDisplay: String?,
    val venueNameURL: String?,
    val thumbURL: String?,
    val topListNumber: Int = 1
)
