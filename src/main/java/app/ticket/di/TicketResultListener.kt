/*
 * Declares a single callback that receives a ZoneListFragment through onResult.
 */
package app.ticket.di

import zonelist.ui.ZoneListFragment

interface TicketResultListener {
    fun onResult(fragment: ZoneListFragment)
}
