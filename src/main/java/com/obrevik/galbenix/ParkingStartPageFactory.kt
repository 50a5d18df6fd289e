/*
 * Function object that builds a new ParkingStartFragment per call; the companion's factory is the
 * instance registered under "/parking/start".
 */
package com.obrevik.galbenix

import app.ui.BaseAppBarFragment
import parking7.ParkingStartFragment

class ParkingStartPageFactory : () -> BaseAppBarFragment {
    override fun invoke(): ParkingStartFragment {
        return ParkingStartFragment()
    }

    companion object {
        val factory = ParkingStartPageFactory()
    }
}
