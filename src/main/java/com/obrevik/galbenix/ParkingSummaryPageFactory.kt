/*
 * Function object that creates a new ParkingSummaryFragment on each call; the companion holds the
 * single instance used by the route map.
 */
package com.obrevik.galbenix

import app.ui.BaseAppBarFragment
import billing.wiring.ParkingSummaryFragment

class ParkingSummaryPageFactory : () -> BaseAppBarFragment {
    override fun invoke(): ParkingSummaryFragment {
        return ParkingSummaryFragment()
    }

    companion object {
        val factory = ParkingSummaryPageFactory()
    }
}
