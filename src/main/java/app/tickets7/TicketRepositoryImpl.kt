/*
 * Adapts a storage-level ticket repository to the domain TicketRepository. Tickets are converted
 * to wallet entities on write and back to domain Tickets on read. A non-null userExternalId
 * selects the user-scoped storage call, and null selects the unscoped one.
 */
package app.tickets7

import app.data.model.Ticket
import app.data.tickets.TicketRepository as TicketRepository2
import app.melsalix.fromWalletTicket
import app.melsalix.toWalletTicket
import ticket.model.TicketEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Date

class TicketRepositoryImpl(private val dao: TicketRepository2) : TicketRepository {
    override fun syncTickets(tickets: List<Ticket>, userExternalId: String?): Completable {
        // Conversion happens eagerly, before the Completable is returned or subscribed.
        val dbTickets = tickets.map { it.toWalletTicket() }
        return when {
            userExternalId != null -> dao.cancelAndReturn(dbTickets, userExternalId)
            else -> dao.transferTickets(dbTickets)
        }
    }

    override fun getTickets(date: Date, userExternalId: String?): Single<List<Ticket>> {
        return when {
            // date.time passes milliseconds since the epoch to the storage query.
            userExternalId != null -> dao.getUserTicketsSince(date.time, userExternalId)
            else -> dao.getTicketsSince(date.time)
        }.map { it.toDomainTickets() }
    }

    /**
     * Runs inside the Single's map, so conversion happens only when the query emits.
     */
    private fun List<TicketEntity>.toDomainTickets(): List<Ticket> {
        return map { it.fromWalletTicket() }
    }

}
