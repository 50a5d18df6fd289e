/*
 * Callback contract with one method, onEvent, which is handed a SuccessTicketFragment.
 */
package app.events.listener

import app.success.SuccessTicketFragment

interface EventListener {
    fun onEvent(fragment: SuccessTicketFragment)
}
