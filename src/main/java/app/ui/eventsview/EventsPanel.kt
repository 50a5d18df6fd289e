/*
 * Registers the events section as a dashboard item of type EVENTS, with the events title and the
 * default launch mode, and leaves view creation to the injected ViewFactory.
 */
package app.ui.eventsview

import android.content.Context
import android.view.View
import app.events.R
import app.ui.DashboardItem
import app.ui.DashboardItemType
import app.ui.LaunchMode

class EventsPanel(
    private val viewFactory: ViewFactory,
) : DashboardItem {

    override val type: DashboardItemType
        get() = DashboardItemType.EVENTS

    override val titleRes: Int
        get() = R.string.events_title
    override val category: LaunchMode
        get() = LaunchMode.DEFAULT

    override fun createView(context: Context): View {
        return viewFactory.createView(context)
    }
}
