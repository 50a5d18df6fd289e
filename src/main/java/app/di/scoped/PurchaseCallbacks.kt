/*
 * Callbacks that receive a ticket list or ticket start fragment.
 */
package app.di.scoped

import ticket.ui.TicketListFragment
import ticket.ui.TicketStartFragment

interface PurchaseCallbacks {

    fun onNavigate(fragment: TicketListFragment)

    fun onAction(fragment: TicketStartFragment)
}
