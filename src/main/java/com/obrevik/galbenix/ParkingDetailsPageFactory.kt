/*
 * Function object that builds a new ParkingDetailsFragment on every call; the companion holds the
 * shared instance used by the route map.
 */
package com.obrevik.galbenix

import app.di.parking.ParkingDetailsFragment
import app.ui.BaseAppBarFragment

class ParkingDetailsPageFactory : () -> BaseAppBarFragment {
    override fun invoke(): ParkingDetailsFragment {
        return ParkingDetailsFragment()
    }

    companion object {
        val factory = ParkingDetailsPageFactory()
    }
}
