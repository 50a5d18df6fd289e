/*
 * Callback contract with one method that receives a PlaceListFragment.
 */
package place.interactors

import app.map.PlaceListFragment

interface PlaceListener {

    fun onPlace(item: PlaceListFragment)
}
