/*
 * Callback contract that receives a TicketSuccessFragment through onResult.
 */
package app.callback3

import app.injection.events.TicketSuccessFragment

interface ResultCallback {
    fun onResult(fragment: TicketSuccessFragment)
}
