/*
 * Describes one ticket as read from JSON, renaming several keys to different Kotlin properties,
 * such as eventStartDate to eventDate and qrCode to barcode. Only id, programId, eventId and
 * eventName are non-null, and every other field may be absent or null.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi serializes this type through the matching StemXTicketDtoJsonAdapter class, so any change
 * to a field here must be matched there.
 */
@JsonClass(generateAdapter = true)
data class StemXTicketDto(
    @param:Json(name = "id")
    val id: String,
    @param:Json(name = "programId")
    val programId: String,
    @param:Json(name = "eventId")
    val eventId: String,
    @param:Json(name = "eventName")
    val eventName: String,
    @param:Json(name = "eventStartDate")
    val eventDate: String?,
    @param:Json(name = "qrCode")
    val barcode: String?,
    @param:Json(name = "auditoriumName")
    val auditName: String?,
    @param:Json(name = "auditoriumAddress")
    val auditAddress: StemXAuditAddressDto?,
    @param:Json(name = "priceCategoryName")
    val priceCategoryName: String?,
    @param:Json(name = "nftTicketId")
    val nftTicketId: String?
)
