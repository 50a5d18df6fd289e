/*
 * Callback interface that hands a WifiAccessFragment to whoever implements it.
 */
package app.di.provider

import app.citycard.wifi.WifiAccessFragment

interface PlaceDetailsListener {
    fun onPlaceDetails(fragment: WifiAccessFragment)
}
