package search

import app.eventdetail.EventDetailFragment

/** Injects the event detail screen. */
interface SearchInjector {
    fun injectMembers(instance: EventDetailFragment)
}
