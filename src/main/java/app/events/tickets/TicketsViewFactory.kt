/*
 * Wallet item that builds a TicketsCardView for its ticket group, index and presenter on each
 * createView call, and passes itself to the search component's handle once when constructed.
 */
package app.events.tickets

import android.content.Context
import app.ticket3.Tickets
import app.ui.ItemFrameLayout
import app.ui.WalletItem
import events.EventsComponent2
import garreza.GarreZaViewModel

class TicketsViewFactory(
        private val tickets: Tickets,
        private val eventIndex: Int,
        private val presenter: GarreZaViewModel,
        eventsModuleDaggerComponent: EventsComponent2
):
        WalletItem {

    init {
        eventsModuleDaggerComponent.getSearchComponent().handle(this)
    }

    override fun createView(context: Context): ItemFrameLayout {
        return TicketsCardView(context, tickets, eventIndex, presenter)
    }
}
