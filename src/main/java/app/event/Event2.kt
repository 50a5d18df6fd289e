/*
 * Holds one event as a list shows it: identifiers, display texts, an optional start date, ticket
 * and popularity counters, favourite and watched flags, a thumbnail address and map coordinates,
 * all fixed at construction. equals, hashCode and toString are written out by hand as a data class
 * would generate them, and all twenty constructor properties take part in each, so instances can
 * act as keys in hash-based collections.
 */
package app.event

import java.util.Date

class Event2(
    val netEventId: Int,
    val alnoLorId: Int,
    val programGuid: String,
    val netVenueId: Int?,
    val venueId: Int?,
    val netAuditId: Int?,
    val nameDisplay: String,
    val venueName: String,
    val auditName: String,
    val shortDescription: String,
    val dateFrom: Date?,
    val ticketAvailable: Boolean,
    val favoriteCount: Int,
    val watchedCount: Int,
    val isFavorite: Boolean,
    val isWatched: Boolean,
    val rate: String,
    val thumbUrl: String,
    val latitude: Double,
    val longitude: Double,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Event2) return false

        // Equality needs every property to match; nullable ids and dateFrom match when both are
        // null, and dateFrom goes through Date.equals, which compares millisecond times. The
        // coordinates use Double.equals rather than ==, so NaN equals NaN and 0.0 differs from
        // -0.0, which agrees with Double.hashCode below.
        return netEventId == other.netEventId &&
                alnoLorId == other.alnoLorId &&
                programGuid == other.programGuid &&
                netVenueId == other.netVenueId &&
                venueId == other.venueId &&
                netAuditId == other.netAuditId &&
                nameDisplay == other.nameDisplay &&
                venueName == other.venueName &&
                auditName == other.auditName &&
                shortDescription == other.shortDescription &&
                dateFrom == other.dateFrom &&
                ticketAvailable == other.ticketAvailable &&
                favoriteCount == other.favoriteCount &&
                watchedCount == other.watchedCount &&
                isFavorite == other.isFavorite &&
                isWatched == other.isWatched &&
                rate == other.rate &&
                thumbUrl == other.thumbUrl &&
                latitude.equals(other.latitude) &&
                longitude.equals(other.longitude)
    }

    /**
     * Folds the fields in constructor order by multiplying the running result by 31 and adding the
     * next field's hash; nulls add 0, booleans add 1 or 0, and Int overflow wraps. For example
     * netEventId 1 and alnoLorId 2 give 31 * 1 + 2 = 33 after the second step.
     */
    override fun hashCode(): Int {
        var result = netEventId.hashCode()
        result = 31 * result + alnoLorId.hashCode()
        result = 31 * result + programGuid.hashCode()
        result = 31 * result + (netVenueId?.hashCode() ?: 0)
        result = 31 * result + (venueId?.hashCode() ?: 0)
        result = 31 * result + (netAuditId?.hashCode() ?: 0)
        result = 31 * result + nameDisplay.hashCode()
        result = 31 * result + venueName.hashCode()
        result = 31 * result + auditName.hashCode()
        result = 31 * result + shortDescription.hashCode()
        result = 31 * result + (dateFrom?.hashCode() ?: 0)
        result = 31 * result + (if (ticketAvailable) 1 else 0)
        result = 31 * result + favoriteCount
        result = 31 * result + watchedCount
        result = 31 * result + (if (isFavorite) 1 else 0)
        result = 31 * result + (if (isWatched) 1 else 0)
        result = 31 * result + rate.hashCode()
        result = 31 * result + thumbUrl.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    override fun toString(): String {
        return "Event(netEventId=$netEventId, alnoLorId=$alnoLorId, programGuid=$programGuid, netVenueId=$netVenueId, venueId=$venueId, netAuditId=$netAuditId, nameDisplay=$nameDisplay, venueName=$venueName, auditName=$auditName, shortDescription=$shortDescription, dateFrom=$dateFrom, ticketAvailable=$ticketAvailable, favoriteCount=$favoriteCount, watchedCount=$watchedCount, isFavorite=$isFavorite, isWatched=$isWatched, rate=$rate, thumbUrl=$thumbUrl, latitude=$latitude, longitude=$longitude)"
    }
}
