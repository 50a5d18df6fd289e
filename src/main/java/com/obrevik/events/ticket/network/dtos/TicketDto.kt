/*
 * Holds one ticket as received in JSON, with each property mapped to its wire name through @Json.
 * id, programName, eventId and venue must be present and non-null, while the other eight may be
 * absent or null.
 */
package com.obrevik.events.ticket.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TicketDto(
    @Json(name = "Product_Id") val id: String,
    @Json(name = "ProgramName") val programName: String,
    @Json(name = "Event_Id") val eventId: String,
    @Json(name = "VenueName") val venue: String,
    @Json(name = "AuditName") val audit: String?,
    @Json(name = "Price") val price: String?,
    @Json(name = "SectorName") val sector: String?,
    @Json(name = "RowName") val row: String?,
    @Json(name = "SeatName") val seat: String?,
    @Json(name = "EventDate") val date: String?,
    @Json(name = "BarCode") val barcode: String?,
    @Json(name = "TicketFileUrl") val ticketUrl: String?,
)
