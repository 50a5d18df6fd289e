/*
 * Describes a registration error; every field here may be null.
 */
package auth

data class RegistrationStatusResponseError(
    val correlationId: String?,
    val functionCode: String?,
    val messages: List<String>?
)
