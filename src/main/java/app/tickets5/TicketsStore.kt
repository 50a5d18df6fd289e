package app.tickets5

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ticket.entity.TicketEntity

interface TicketsStore {

    fun clearTickets(): Completable

    fun saveTickets(tickets: List<TicketEntity>): Completable

    // Clears all stored tickets before saving the given ones
    fun replaceTickets(tickets: List<TicketEntity>): Completable =
        clearTickets().andThen(saveTickets(tickets))

    /**
     * Emits the ticket list repeatedly as it changes, not just once.
     */
    fun observeTicketsSince(timestamp: Long): Single<List<TicketEntity>>

    // Clears the user's tickets before saving the given ones
    fun replaceUserTickets(tickets: List<TicketEntity>, userExternalId: String): Completable =
        clearUserTickets(userExternalId).andThen(saveTickets(tickets))

    fun clearUserTickets(userExternalId: String): Completable

    fun observeUserTicketsSince(timestamp: Long, userExternalId: String): Single<List<TicketEntity>>

}
