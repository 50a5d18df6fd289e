/*
 * Creates a fresh EventListFragment each time the '/events' route fires.
 */
package com.obrevik.events

import app.map.cluster.EventListFragment
import app.ui.BaseAppBarFragment

internal object EventListScreenFactory : () -> BaseAppBarFragment {
    override fun invoke(): BaseAppBarFragment = EventListFragment()
}
