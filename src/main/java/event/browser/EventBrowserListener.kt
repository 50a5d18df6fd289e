package event.browser

import app.data.model.Event2 as EventModel
import eventlist.EventsListFragment

/**
 * Events that need to be passed along between the event browser and the [EventsListFragment]
 */
interface EventBrowserListener {
    /**
     * Called when an event has been selected by the user.
     */
    fun onSelected(event: EventModel)

    /**
     * Called when the browser should no longer be shown.
     */
    fun onDismissed(fragment: EventsListFragment)
}
