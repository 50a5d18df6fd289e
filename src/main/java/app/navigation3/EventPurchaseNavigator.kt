/*
 * Declares event ticket purchase navigation, with events given by Int id or passed as Parcelable.
 */
package app.navigation3

import android.os.Parcelable

interface EventPurchaseNavigator {
    fun back()
    fun buyTicket(eventId: Int, ticketId: Int)
    fun eventItemDetail(eventId: Int)
    fun eventTicketList(event: Parcelable, count: Int)
    fun purchaseSuccessful()
}
