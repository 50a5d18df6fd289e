package com.obrevik.events.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Evento (fecha o sesión) de un programa, tal como llega de la API.
 Se usa en la lista de eventos de ProgramDto. Moshi genera su JsonAdapter y
 @Json asigna a cada propiedad el nombre del campo en el JSON.
 */
@JsonClass(generateAdapter = true)
data class ProgramEventDto(
  @Json(name = "NetEvent_Id") val netEventId: Int,
  @Json(name = "Event_Id") val eventId: Int,
  @Json(name = "EventStatus_Id") val eventStatusId: Int,
  @Json(name = "EventDate") val eventDate: String,
  @Json(name = "LastAvailableTickets") val lastAvailableTickets: Int,
  @Json(name = "TicketAvailable") val ticketAvailable: Boolean,
  @Json(name = "NetAudit_Id") val netAuditId: Int
)
