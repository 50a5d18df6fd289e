/*
 * Supplies the current session as a TicketBannerProvider.
 */
package app.session

import ticket.banner.TicketBannerProvider

interface SessionProvider {

    fun getSession(): TicketBannerProvider
}
