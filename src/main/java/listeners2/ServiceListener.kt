/*
 * Declares three callbacks, each taking a different parking fragment: added for street, removed
 * for start, updated for details.
 */
package listeners2

import app.di.parking.ParkingDetailsFragment
import parking7.ParkingStartFragment
import parking7.ParkingStreetFragment

interface ServiceListener {
    fun onAdded(fragment: ParkingStreetFragment)
    fun onRemoved(fragment: ParkingStartFragment)
    fun onUpdated(fragment: ParkingDetailsFragment)
}
