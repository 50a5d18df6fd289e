/*
 * Identifies a prepared transaction and the billing info to start it with.
 */
package app.parking.model

data class StartParkingRequest(
    val parkingTransactionId: String,
    val billingInfoId: String,
)
