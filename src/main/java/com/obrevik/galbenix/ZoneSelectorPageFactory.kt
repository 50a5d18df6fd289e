/*
 * Function object that builds a new ZoneListFragment each call; the companion's factory is
 * registered under "/parking/start/zone".
 */
package com.obrevik.galbenix

import app.ui.BaseAppBarFragment
import zonelist.ui.ZoneListFragment

class ZoneSelectorPageFactory : () -> BaseAppBarFragment {
    override fun invoke(): ZoneListFragment {
        return ZoneListFragment()
    }

    companion object {
        val factory = ZoneSelectorPageFactory()
    }
}
