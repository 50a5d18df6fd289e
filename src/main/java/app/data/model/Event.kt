/*
 * Defines an immutable event record in which only the venue and audit ids and the start date may
 * be null; Event2 names the same type, so values pass between the two names without conversion.
 */
package app.data.model

import java.util.Date

/** The name most callers import for this class. */
typealias Event2 = Event

data class Event(
    val netEventId: Int, val alnoLorId: Int, val programGuid: String, val netVenueId: Int?,
    val venueId: Int?, val netAuditId: Int?, val nameDisplay: String, val venueName: String,
    val auditName: String, val shortDescription: String, val dateFrom: Date?, val ticketAvailable: Boolean,
    val favoriteCount: Int, val watchedCount: Int, val isFavorite: Boolean, val isWatched: Boolean,
    val rate: String, val thumbUrl: String, val latitude: Double, val longitude: Double
)
