/*
 * Function object creating a new ParkingSuccessfulStopFragment per call; the companion holds the
 * shared instance registered under "/parking/successful-parking-stop".
 */
package com.obrevik.galbenix

import app.ui.BaseAppBarFragment
import parking.stop.ParkingSuccessfulStopFragment

class SuccessfulStopPageFactory : () -> BaseAppBarFragment {
    override fun invoke(): ParkingSuccessfulStopFragment {
        return ParkingSuccessfulStopFragment()
    }

    companion object {
        val factory = SuccessfulStopPageFactory()
    }
}
