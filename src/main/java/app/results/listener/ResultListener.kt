/*
 * Callback contract with one method, onResult, which is handed a TicketListFragment.
 */
package app.results.listener

import ticket2.TicketListFragment

interface ResultListener {
    fun onResult(fragment: TicketListFragment)
}
