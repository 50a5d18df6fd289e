/*
 * Holds one ticket as Moshi reads it from JSON, mapping capitalised wire keys to Kotlin property
 * names.
 */
package com.obrevik.brineren.walletflow.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi pairs this class with TicketDtoJsonAdapter. The four non-null properties are the ones that
 * adapter requires.
 */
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
    @Json(name = "TicketFileUrl") val ticketUrl: String?
)
