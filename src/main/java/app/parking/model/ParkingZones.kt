/*
 * Pairs a list of parking zones with a GeoJSON string.
 */
package app.parking.model

import parking6.ParkingZone

data class ParkingZones(
    val list: List<ParkingZone>,
    val geojson: String,
)
