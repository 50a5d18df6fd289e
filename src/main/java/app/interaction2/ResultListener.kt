package app.interaction2

import app.map.cluster.EventListFragment

/**
 * A single-method callback interface whose implementers receive an EventListFragment through
 * onResult.
 */
interface ResultListener {
    fun onResult(events: EventListFragment)
}
