/*
 * Wraps reverse and forward geocoding in one callback style across Android versions. Android 13+
 * uses the asynchronous listener API. Older versions call the blocking method and run the
 * callbacks on the calling thread before returning.
 */
package app.ui

import android.location.Address
import android.location.Geocoder
import android.os.Build

fun Geocoder.reverseGeocode(
    latitude: Double,
    longitude: Double,
    maxResults: Int,
    geocoderResultList: (List<Address>) -> Unit,
    error: (String?) -> Unit
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getFromLocation(latitude, longitude, maxResults, object : Geocoder.GeocodeListener {
            override fun onGeocode(addresses: MutableList<Address>) { geocoderResultList(addresses) }
            override fun onError(message: String?) { error(message) }
        })
    } else {
        // A null list from the old API is reported as an error with no message. An empty list
        // still goes to the result callback.
        @Suppress("DEPRECATION")
        getFromLocation(latitude, longitude, maxResults)?.let(geocoderResultList)
            ?: run { error(null) }
    }
}

fun Geocoder.forwardGeocode(
    location: String,
    maxResults: Int,
    geocoderResultList: (List<Address>) -> Unit,
    error: (String?) -> Unit
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getFromLocationName(location, maxResults, object : Geocoder.GeocodeListener {
            override fun onGeocode(addresses: MutableList<Address>) { geocoderResultList(addresses) }
            override fun onError(message: String?) { error(message) }
        })
    } else {
        // Same null handling as the reverse lookup.
        @Suppress("DEPRECATION")
        getFromLocationName(location, maxResults)?.let(geocoderResultList)
            ?: run { error(null) }
    }
}
