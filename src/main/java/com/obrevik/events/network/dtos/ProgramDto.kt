/*
 * Describes one program record decoded from JSON. It points by integer ids to a venue and to other
 * records, and it nests lists of events and images plus an address object that ProgramAuditDto
 * decodes.
 */
package com.obrevik.events.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only ProgramType_Name and ProgramSubtype_Name are declared nullable, and no property has a
 * default value.
 */
@JsonClass(generateAdapter = true)
data class ProgramDto(
    @Json(name = "AlnoLor_Id") val alnoLorId: Int,
    @Json(name = "Program_Id") val programId: Int,
    @Json(name = "NameURL") val nameUrl: String,
    @Json(name = "Venue_Id") val venueId: Int,
    @Json(name = "NetAudit_Id") val netAuditId: Int,
    @Json(name = "Name") val name: String,
    @Json(name = "VenueName") val venueName: String,
    @Json(name = "AuditName") val auditName: String,
    @Json(name = "ShortDescription") val shortDescription: String,
    @Json(name = "Description") val description: String,
    @Json(name = "ProgramSubtype_Id") val programSubtypeId: Int,
    @Json(name = "Events") val events: List<ProgramEventDto>,
    @Json(name = "AuditAddress") val auditAddress: ProgramAuditDto,
    @Json(name = "Images") val images: List<ProgramImageDto>,
    @Json(name = "ProgramType_Name") val programTypeName: String?,
    @Json(name = "ProgramSubtype_Name") val programSubtypeName: String?,
)
