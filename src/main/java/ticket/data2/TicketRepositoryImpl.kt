/*
 * Implements the ticket repository over a TicketsStore, converting domain tickets to entities with
 * TicketEntityMapper on save and back to domain tickets on read. Each call uses the user-scoped
 * store method when a user id is given and the unscoped one when it is null.
 */
package ticket.data2

import app.ticket3.Ticket
import app.tickets5.TicketsStore
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Date
import ticket.entity.TicketEntity
import ticket.entity.TicketEntityMapper

class TicketRepositoryImpl(
    private val dao: TicketsStore
) : TicketRepository {

    override fun saveTickets(tickets: List<Ticket>, userExternalId: String?): Completable {
        val dbTickets = tickets.map { TicketEntityMapper.toTicketEntity(it) }
        // Without a user, the stored tickets are replaced as a whole
        return userExternalId?.let {
            dao.saveTicketsForUser(dbTickets, it)
        } ?: dao.replaceTickets(dbTickets)
    }

    override fun getTickets(date: Date, userExternalId: String?): Single<List<Ticket>> {
        // The Date reaches the store only as epoch milliseconds, taken from Date.time.
        val since = date.time
        val tickets = userExternalId?.let {
            dao.observeUserTicketsSince(since, it) //obtiene los de ese usuario
        } ?: dao.observeTicketsSince(since)
        // Entities are converted inside the Single, once for each list the store emits.
        return tickets.map { list ->
            toDomainTickets(list)
        }
    }

    private fun toDomainTickets(list: List<TicketEntity>): List<Ticket> {
        return list.map { TicketEntityMapper.toDomain(it) }
    }
}
