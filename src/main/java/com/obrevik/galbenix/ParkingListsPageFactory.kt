/*
 * Function object that creates a new ParkingListFragment2 each call; the companion's factory is
 * the instance the route map uses.
 */
package com.obrevik.galbenix

import app.parking.ui.ParkingListFragment2
import app.ui.BaseAppBarFragment

class ParkingListsPageFactory : () -> BaseAppBarFragment {
    override fun invoke(): ParkingListFragment2 {
        return ParkingListFragment2()
    }

    companion object {
        val factory = ParkingListsPageFactory()
    }
}
