/*
 * Defines reactive operations to sync a ticket list and read tickets from a date, each optionally
 * scoped to a user external ID.
 */
package app.tickets7

import app.data.model.Ticket
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Date

interface TicketRepository {
    fun syncTickets(tickets: List<Ticket>, userExternalId: String?): Completable
    fun getTickets(date: Date, userExternalId: String?): Single<List<Ticket>>
}
