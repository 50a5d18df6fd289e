/*
 * Holds one event record decoded from JSON by a Moshi-generated adapter, with each property bound
 * to the key named in its annotation. Only netVenueId may be null; the generated adapter rejects a
 * missing or null value for any other property.
 */
package com.obrevik.events.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Event(

  @field:Json(name = "NetEvent_Id") val netEventId: Int,
  @field:Json(name = "AlnoLor_Id") val alnoLorId: Int,
  @field:Json(name = "ProgramGUID") val programGuid: String,
  @field:Json(name = "NetVenue_Id") val netVenueId: Int?,
  @field:Json(name = "Venue_Id") val venueId: Int,
  @field:Json(name = "NetAudit_Id") val netAuditId: Int,
  @field:Json(name = "NameDisplay") val nameDisplay: String,
  @field:Json(name = "VenueName") val venueName: String,
  @field:Json(name = "AuditName") val auditName: String,
  @field:Json(name = "ShortDescription") val shortDescription: String,
  @field:Json(name = "EventDateFrom") var dateFrom: String,
  @field:Json(name = "TicketAvailable") val ticketAvailable: String,
  @field:Json(name = "FavoriteCount") val favoriteCount: Int,
  @field:Json(name = "WatchedCount") val watchedCount: Int,
  @field:Json(name = "IsFavorite") val isFavorite: Boolean,
  @field:Json(name = "IsWatched") val isWatched: Boolean,
  @field:Json(name = "Rate") val rate: String,
  @field:Json(name = "ThumbURL") val thumbUrl: String,
  @field:Json(name = "Lat") val latitude: String,
  @field:Json(name = "Lng") val longitude: String,
  @Json(name = "EventDateTS") val eventDateTS: Long,
  @Json(name = "Program_Id") val programId: Int

)
