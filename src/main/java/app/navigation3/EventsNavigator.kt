/*
 * Declares event browsing and ticket navigation. buyTicket, eventTicketList and purchaseSuccessful
 * have the same signatures as in EventPurchaseNavigator, but the two interfaces share no type.
 * nftDetails takes a String id, while eventsDetail takes an Int.
 */
package app.navigation3

import android.os.Parcelable

interface EventsNavigator {
    fun back()
    fun basket()
    fun buyTicket(eventId: Int, ticketId: Int)
    fun eventBrowserForm()
    fun eventBrowserResult(params: Parcelable)
    fun eventList(category: String, titleTextId: Int)
    fun eventTicketList(event: Parcelable, count: Int)
    fun eventsDetail(eventId: Int)
    fun nftDetails(newsId: String)
    fun purchaseSuccessful()
    fun search()
    fun stemXTicketDetails(ticket: Parcelable)
}
