/*
 * Converts a map LatLng into app Coordinates, passing latitude first, then longitude.
 */
package app.maps

import app.report2.Coordinates
import com.google.android.gms.maps.model.LatLng

fun LatLng.toLocationPoint(): Coordinates = Coordinates(latitude, longitude)
