/*
 * Holds the address a Program carries in auditAddresses.
 */
package app.program2

/**
 * Coordinates are required, while zipCode and text fields may be null.
 */
data class ProgramAudit(
    val zipCode: Int?,
    val street: String?,
    val country: String?,
    val city: String?,
    val latitude: Double,
    val longitude: Double
)
