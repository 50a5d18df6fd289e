/*
 * Creates the ticket card view for one event's ticket list and index, handing the presenter
 * through to the view. The events Dagger component injects into the factory as it is constructed,
 * before createView can be called.
 */
package app.tickets

import android.content.Context
import app.di.network.EventsComponentBuilder.Component as EventsComponent
import app.data.model.TicketList
import app.tickets6.TicketsPresenter
import app.ui.ItemFrameLayout
import app.ui.WalletItem as ItemViewFactory

class EventTicketsViewFactory(
    private val tickets: TicketList,
    private val eventIndex: Int,
    private val presenter: TicketsPresenter,
    eventsModuleDaggerComponent: EventsComponent,
) : ItemViewFactory {

    init {
        eventsModuleDaggerComponent.inject(this)
    }

    /**
     * Each call builds a new view over the same ticket list, index and presenter.
     */
    override fun createView(context: Context): ItemFrameLayout {
        return EventTicketsView(
            context,
            tickets,
            eventIndex,
            presenter
        )
    }
}
