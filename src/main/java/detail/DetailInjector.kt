package detail

import app.map.cluster.EventListFragment

/** Injects the event list screen. */
interface DetailInjector {
    fun injectEvents(fragment: EventListFragment)
}
