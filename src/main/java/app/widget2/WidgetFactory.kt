/*
 * Creates EventsLayout views that all share the one view model given here.
 */
package app.widget2

import android.content.Context
import eventlist2.EventListViewModel

class WidgetFactory(private val presenter: EventListViewModel) {
    
    fun create(context: Context): EventsLayout = EventsLayout(context, presenter)
    
}
