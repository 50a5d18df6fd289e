/*
 * Holds one parking session's result: transaction ids, status, start and end times, costs, zone
 * and vehicle.
 */
package app.parking.model

import parking6.Vehicle
import java.util.Date

data class ParkingResponse(
    val parkingTransactionId: String,
    val paymentTransactionId: String?,
    val status: ParkingStatus,
    val startTime: Date,
    val endTime: Date,
    val total: Double,
    val platformComfortCost: Double,
    val zoneDetails: ZoneDetails,
    val vehicle: Vehicle,
)
