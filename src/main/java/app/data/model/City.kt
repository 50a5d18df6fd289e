/*
 * Immutable record for one city; only the coordinates and zip may be null.
 */
package app.data.model

data class City(
    val id: Int, val name: String, val nameUrl: String, val count: Int, val lat: Double?, val lng: Double?,
    val zip: String?, val sortOrder: Int, val isFixed: Boolean, val sortOrderFixed: Int
)
