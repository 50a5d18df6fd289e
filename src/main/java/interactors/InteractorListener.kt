/*
 * Declares a callback that receives a VehicleListFragment when something changes.
 */
package interactors

import app.vehiclelist.VehicleListFragment

interface InteractorListener {

    fun onChanged(listFragment: VehicleListFragment)

}
