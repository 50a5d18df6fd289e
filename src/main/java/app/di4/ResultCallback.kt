/*
 * Declares a callback that receives a TicketFragment as its result.
 */
package app.di4

import app.ticket4.TicketFragment

interface ResultCallback {
    fun onResult(fragment: TicketFragment)
}
