/*
 * Describes a map rectangle by its west, south, east and north edges.
 */
package place.model

data class MapBounds(
    val westernLng: Double,
    val southernLat: Double,
    val easternLng: Double,
    val northernLat: Double
)
