/*
 * Declares a single callback that receives a GovernmentServiceListFragment through onResult.
 */
package app.parking.di2

import government.servicelist.ui.GovernmentServiceListFragment

interface ParkingCallback {
    fun onResult(fragment: GovernmentServiceListFragment)
}
