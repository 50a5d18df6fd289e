/*
 * Holds one top-list entry as read from JSON, with each property tied to a PascalCase or
 * underscored key by @Json.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TopListItemDto(
    @Json(name = "NetEvent_Id") val netEventId: Int?,
    @Json(name = "Event_Id") val eventId: Int?,
    @Json(name = "AlnoLor_Id") val alnoLorId: Int?,
    @Json(name = "NameURL") val nameUrl: String?,
    @Json(name = "ProgramGUID") val programGuid: String?,
    @Json(name = "Program_Id") val programId: Int?,
    @Json(name = "NetVenue_Id") val netVenueId: Int?,
    @Json(name = "Venue_Id") val venueId: Int?,
    @Json(name = "NetAudit_Id") val netAuditId: Int?,
    @Json(name = "Audit_Id") val auditId: Int?,
    @Json(name = "EventStatus_Id") val eventStatusId: Int?,
    @Json(name = "ProgramName") val programName: String?,
    @Json(name = "VenueName") val venueName: String?,
    @Json(name = "AuditName") val auditName: String?,
    @Json(name = "City") val city: String?,
    @Json(name = "EventDateFrom") val eventDateFrom: String?,
    @Json(name = "EventDateTo") val eventDateTo: String?,
    @Json(name = "LastAvailableTickets") val lastAvailableTickets: Int?,
    @Json(name = "TicketAvailable") val ticketAvailable: String?,
    @Json(name = "TicketAvailableProgram") val ticketAvailableProgram: String?,
    @Json(name = "NetworkAvailable") val networkAvailable: String?,
    @Json(name = "ArrivalOrder") val arrivalOrder: Int?,
    @Json(name = "ShortDescription") val shortDescription: String?,
    @Json(name = "ProgramType_Id") val programTypeId: Int?,
    @Json(name = "ProgramSubtype_Id") val programSubtypeId: Int?,
    @Json(name = "LMRateInfo") val lmRateInfo: Int?,
    @Json(name = "DiscountTexts") val discountTexts: String?,
    @Json(name = "EventDateTS") val eventDateTS: Long?,
    @Json(name = "NameDisplay") val nameDisplay: String?,
    @Json(name = "VenueNameURL") val venueNameURL: String?,
    @Json(name = "ThumbURL") val thumbURL: String?,
)
