/*
 * Single-method callback contract that receives a place details fragment instance.
 */
package app.listener2

import app.rating.PlaceDetailsFragment

interface ResultListener {
    fun onResult(placeDetailsFragment: PlaceDetailsFragment)
}
