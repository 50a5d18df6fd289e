/*
 * Holds one program event with seven non-null fields; @Json gives each property's JSON key, and
 * generateAdapter = true points Moshi at ProgramEventDtoJsonAdapter.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProgramEventDto(
    @Json(name = "NetEvent_Id") val netEventId: Int,
    @Json(name = "Event_Id") val eventId: Int,
    @Json(name = "EventStatus_Id") val eventStatusId: Int,
    @Json(name = "EventDate") val eventDate: String,
    @Json(name = "LastAvailableTickets") val lastAvailableTickets: Int,
    @Json(name = "TicketAvailable") val ticketAvailable: Boolean,
    @Json(name = "NetAudit_Id") val netAuditId: Int,
)
