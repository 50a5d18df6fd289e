/*
 * Creates a new EventDetailFragment for the route carrying a programId.
 */
package com.obrevik.events

import app.eventdetail.EventDetailFragment
import app.ui.BaseAppBarFragment

internal object EventDetailScreenFactory : () -> BaseAppBarFragment {
    override fun invoke(): BaseAppBarFragment = EventDetailFragment()
}
