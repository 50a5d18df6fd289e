/*
 * Converts a platform Location to a Maps LatLng, keeping only the coordinates.
 */
package app.ui

import android.location.Location
import com.google.android.gms.maps.model.LatLng

fun Location.toLatLng() = LatLng(latitude, longitude)
