package app.tickets

import android.content.Context
import app.di.network.EventsComponent
import app.data.model.TicketList
import app.tickets6.TicketsPresenter
import app.ui.ItemFrameLayout
import ticket.entity.ItemViewFactory

class EventTicketsViewFactory(
    private val tickets: TicketList,
    private val eventIndex: Int,
    private val presenter: TicketsPresenter,
    eventsModuleDaggerComponent: EventsComponent,
) : ItemViewFactory {

    /**
     * Injection runs during construction. The tickets, index and presenter are supplied directly
     * through the constructor.
     */
    init {
        eventsModuleDaggerComponent.ticketsModule.inject(this)
    }

    /**
     * Each call builds a new view that shares the same tickets, eventIndex and presenter.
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
