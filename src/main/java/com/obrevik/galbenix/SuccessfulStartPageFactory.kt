/*
 * Function object that builds a new ParkingSuccessFragment on each call; the companion's factory
 * is registered under "/parking/successful-parking-start".
 */
package com.obrevik.galbenix

import app.injection.members.ParkingSuccessFragment
import app.ui.BaseAppBarFragment

class SuccessfulStartPageFactory : () -> BaseAppBarFragment {
    override fun invoke(): ParkingSuccessFragment {
        return ParkingSuccessFragment()
    }

    companion object {
        val factory = SuccessfulStartPageFactory()
    }
}
