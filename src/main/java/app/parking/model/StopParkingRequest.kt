package app.parking.model

/**
 * Asks the server to stop the parking with this transaction id.
 */
data class StopParkingRequest(
    val parkingTransactionId: String,
)
