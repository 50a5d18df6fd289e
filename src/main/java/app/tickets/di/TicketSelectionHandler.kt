/*
 * Declares a callback that receives a MessageListFragment on selection.
 */
package app.tickets.di

import messaging.ui.MessageListFragment

interface TicketSelectionHandler {
    fun onSelected(fragment: MessageListFragment)
}
