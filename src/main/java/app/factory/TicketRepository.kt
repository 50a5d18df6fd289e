/*
 * Declares loading the ticket products and recording the last purchased ticket, both as RxJava
 * Singles.
 */
package app.factory

import app.billing2.Product
import io.reactivex.rxjava3.core.Single

interface TicketRepository {
    fun getTickets(): Single<List<Product>>
    fun saveLastPurchasedTicket(ownerId: String,productId: String): Single<Unit>
}
