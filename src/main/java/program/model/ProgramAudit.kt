/*
 * Immutable value for an address with zip code, street, country, city and coordinates.
 */
package program.model

data class ProgramAudit(
    val zipCode: Int,
    val street: String,
    val country: String,
    val city: String,
    val latitude: Double,
    val longitude: Double
)
