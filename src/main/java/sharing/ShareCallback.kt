package sharing

import app.tickets.EventTicketsViewFactory

/**
 * Callback that receives an [EventTicketsViewFactory].
 */
interface ShareCallback {
    fun onShare(factory: EventTicketsViewFactory)
}
