/*
 * Holds one toplist entry as read from JSON, with every constructor parameter bound by @Json to
 * its JSON key. The nullability of each parameter sets how strict ToplistItemDtoJsonAdapter is: a
 * non-null type must be present and non-null, while a nullable one may be absent or null. Date
 * fields arrive as strings, except EventDateTS, which is a Long.
 */
package com.obrevik.events.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks up ToplistItemDtoJsonAdapter by name for this class.
 * Renaming a key or changing a parameter's nullability here needs the same change in that
 * adapter's options, branches and toJson.
 */
@JsonClass(generateAdapter = true)
class ToplistItemDto(
    @param:Json(name = "NetEvent_Id") val netEventId: Int,
    @param:Json(name = "Event_Id") val eventId: Int?,
    @param:Json(name = "AlnoLor_Id") val alnoLorId: Int,
    @param:Json(name = "NameURL") val nameUrl: String,
    @param:Json(name = "ProgramGUID") val programGuid: String?,
    @param:Json(name = "Program_Id") val programId: Int,
    @param:Json(name = "NetVenue_Id") val netVenueId: Int?,
    @param:Json(name = "Venue_Id") val venueId: Int,
    @param:Json(name = "NetAudit_Id") val netAuditId: Int,
    @param:Json(name = "Audit_Id") val auditId: Int?,
    @param:Json(name = "EventStatus_Id") val eventStatusId: Int?,
    @param:Json(name = "ProgramName") val programName: String,
    @param:Json(name = "VenueName") val venueName: String,
    @param:Json(name = "AuditName") val auditName: String,
    @param:Json(name = "City") val city: String?,
    @param:Json(name = "EventDateFrom") val eventDateFrom: String?,
    @param:Json(name = "EventDateTo") val eventDateTo: String?,
    @param:Json(name = "LastAvailableTickets") val lastAvailableTickets: Int?,
    @param:Json(name = "TicketAvailable") val ticketAvailable: String?,
    @param:Json(name = "TicketAvailableProgram") val ticketAvailableProgram: String?,
    @param:Json(name = "NetworkAvailable") val networkAvailable: String?,
    @param:Json(name = "ArrivalOrder") val arrivalOrder: Int?,
    @param:Json(name = "ShortDescription") val shortDescription: String,
    @param:Json(name = "ProgramType_Id") val programTypeId: Int?,
    @param:Json(name = "ProgramSubtype_Id") val programSubtypeId: Int?,
    @param:Json(name = "LMRateInfo") val lmRateInfo: Int?,
    @param:Json(name = "DiscountTexts") val discountTexts: String?,
    @param:Json(name = "EventDateTS") val eventDateTS: Long,
    @param:Json(name = "NameDisplay") val nameDisplay: String?,
    @param:Json(name = "VenueNameURL") val venueNameURL: String?,
    @param:Json(name = "ThumbURL") val thumbURL: String,
)
