package app.ui.eventsview

import android.content.Context
import events.capital.CapitalFeaturedPresenter as EventsPresenter

/**
 * Gives each created layout the same presenter, so every view observes one shared state source.
 */
class ViewFactory(private val presenter: EventsPresenter) {

    /**
     * Creates a new instance of [EventsLayout].
     *
     * @param context The context used to create the view.
     */
    fun createView(context: Context): EventsLayout {
        return EventsLayout(context, presenter)
    }
}
