/*
 * Declares one inject overload for each of three parking fragment types, so the overload is picked
 * by the argument's type.
 */
package di.notification

import app.parking.ui.ParkingDetailFragment
import app.parking.ui.ParkingListFragment
import app.parking.ui.ParkingListFragment2

interface ScreenRouter {
    fun inject(parkingDetailFragment: ParkingDetailFragment)
    fun inject(parkingListFragment: ParkingListFragment)
    fun inject(parkingListFragment2: ParkingListFragment2)
}
