/*
 * Callback through which a caller hands over a TicketBuyWebViewFragment for rendering.
 */
package app.ui.callbacks

import ticket.buy.TicketBuyWebViewFragment

interface ViewRenderer {
    fun render(fragment: TicketBuyWebViewFragment)
}
