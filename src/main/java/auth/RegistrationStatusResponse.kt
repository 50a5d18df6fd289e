/*
 * Pairs a registration's parsed status and saga id with an optional error.
 */
package auth

data class RegistrationStatusResponse(
    val status: RegistrationStatus,
    val sagaId: String,
    val error: RegistrationStatusResponseError?,
)
