/*
 * Contract for storing and reading tickets, optionally scoped to a user id; saving completes
 * asynchronously and reading emits one list.
 */
package ticket.data2

import app.ticket3.Ticket
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Date

interface TicketRepository {
    fun saveTickets(tickets: List<Ticket>, userExternalId: String?): Completable
    fun getTickets(date: Date, userExternalId: String?): Single<List<Ticket>>
}
