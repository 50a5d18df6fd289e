/*
 * Declares a callback that receives a TicketsViewFactory item.
 */
package callback

import app.events.tickets.TicketsViewFactory

interface HitListener {
    fun handle(item: TicketsViewFactory)
}
