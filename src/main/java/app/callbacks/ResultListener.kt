/*
 * Callback interface that hands an EventTicketListFragment to its receiver.
 */
package app.callbacks

import eventticket.EventTicketListFragment

interface ResultListener {
    fun onResult(result: EventTicketListFragment)
}
