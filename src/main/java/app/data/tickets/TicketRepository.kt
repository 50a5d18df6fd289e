package app.data.tickets

import ticket.model.TicketEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * A repository for managing tickets.
 */
interface TicketRepository {

    /**
     * Returns tickets newer than the given timestamp; the time unit is set by the implementation.
     */
    fun getTicketsSince(timestamp: Long): Single<List<TicketEntity>>

    fun getUserTicketsSince(
        timestamp: Long,
        userExternalId: String
    ): Single<List<TicketEntity>>

    fun cancelUserTickets(userExternalId: String): Completable

    fun returnTickets(tickets: List<TicketEntity>): Completable

    fun clearTickets(): Completable

    /**
     * Runs [clearTickets], then [returnTickets] with [tickets].
     */
    fun transferTickets(tickets: List<TicketEntity>) = clearTickets()
        .andThen(returnTickets(tickets))

    /**
     * Runs [cancelUserTickets] for [userExternalId], then [returnTickets] with [tickets].
     */
    fun cancelAndReturn(tickets: List<TicketEntity>, userExternalId: String) = cancelUserTickets(userExternalId)
        .andThen(returnTickets(tickets))

}
