package app.parking.model

import java.util.Date

/** Parking response. */
data class PrepareParkingResponse(
    val parkingTransactionId: String,
    val total: Double,
    val platformComfortCost: Double,
    val startTime: Date,
    val endTime: Date,
    val prepareExpiry: Date,
    val zoneDetails: ZoneDetails,
)
