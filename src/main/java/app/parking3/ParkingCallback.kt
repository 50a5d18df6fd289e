/*
 * Declares one update hook for a ParkingDetailsFragment.
 */
package app.parking3

import app.di.parking.ParkingDetailsFragment

interface ParkingCallback {
        fun onUpdate(fragment: ParkingDetailsFragment)
}
