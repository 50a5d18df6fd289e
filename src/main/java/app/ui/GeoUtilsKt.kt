package app.ui

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Calculates a new geographic coordinate offset from a starting point based on distance and heading (direction).
 *
 * This is useful for simulating motion or generating nearby coordinates on a spherical (Earth-like) surface.
 *
 * @param start The starting [LatLng] coordinate.
 * @param distance The distance to move from the starting point, in meters.
 * @param heading The direction to move, in degrees. 0 means north, 90 means east, 180 means south, and 270 means west.
 * @return A new [LatLng] representing the offset position from the starting coordinate.
 *
 * Note:
 * - Uses the Earth's mean radius (6371009 meters).
 * - Assumes a perfectly spherical Earth for simplicity.
 */
fun offsetLatLng(start: LatLng, distance: Double, heading: Double): LatLng {
    // Meters per radian on a sphere: 1000 m / 6371009 ≈ 0.000157 rad of arc.
    val earthRadius = 6371009.0
    val distanceRadians = distance / earthRadius
    val headingRadians = Math.toRadians(heading)
    val oldSourceLat = Math.toRadians(start.latitude)
    val oldSourceLng = Math.toRadians(start.longitude)
    val cosDistance = cos(distanceRadians)
    val sinDistance = sin(distanceRadians)
    val sinOldSourceLat = sin(oldSourceLat)
    val sinDistanceCosOldLat = sinDistance * cos(oldSourceLat)
    // Spherical law of cosines for the destination latitude along a great circle at the given
    // heading.
    val sinNewSourceLat = cosDistance * sinOldSourceLat + cos(headingRadians) * sinDistanceCosOldLat

    val newSourceLat = asin(sinNewSourceLat)

    // The longitude is not wrapped, so crossing the antimeridian can give a value outside
    // -180..180.
    val newSourceLng = oldSourceLng + atan2(
        sinDistanceCosOldLat * sin(headingRadians),
        cosDistance - sinOldSourceLat * sinNewSourceLat
    )

    return LatLng(Math.toDegrees(newSourceLat), Math.toDegrees(newSourceLng))
}

/**
 * Computes a bounding box centered at a specific [LatLng] with a fixed height in meters.
 *
 * This function uses [offsetLatLng] to generate northern and southern offsets from the center point.
 *
 * @param center The central geographic coordinate around which the bounds are calculated.
 * @param height The height of the bounding box in meters.
 * @return A [LatLngBounds] object representing the calculated area around the center point.
 */
fun boundsAround(center: LatLng, height: Int): LatLngBounds {
    val halfHeight = height.toDouble().div(2)
    // Heading 180 and 0 move only along the meridian, so both points keep the center's longitude.
    val southWest = offsetLatLng(center, halfHeight, 180.0)
    val northEast = offsetLatLng(center, halfHeight, 0.0)

    // Both corners share one longitude, so the box has zero width; e.g. height 1000 spans about
    // 0.009° of latitude.
    val bounds = LatLngBounds(
        LatLng(southWest.latitude, northEast.longitude),
        LatLng(northEast.latitude, southWest.longitude)
    )
    return bounds
}
