/*
 * Requests parking preparation in a zone for one vehicle, with an optional ticket.
 */
package app.parking.model

import parking6.Vehicle

data class PrepareParkingRequest(
    val zoneCode: String,
    val ticketNumber: String?,
    val maxPlannedTime: Int,
    val vehicle: Vehicle,
)
