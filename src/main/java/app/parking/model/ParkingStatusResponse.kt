/*
 * Carries a transaction's current status, its list of saga states, and optional payment redirect
 * details.
 */
package app.parking.model

data class ParkingStatusResponse(
    val parkingTransactionId: String,
    val externalPaymentId: String?,
    val paymentRedirectUrl: String?,
    val status: ParkingStatus,
    val states: List<ParkingSagaState>,
    val errorMessage: String,
)
