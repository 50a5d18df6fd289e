/*
 * Declares ticket access keyed by an external id: a remote fetch, a read of stored upcoming
 * tickets and a replacement of the stored set, plus a login-state stream, all as Rx types.
 */
package app.events.factory

import app.ticket3.Ticket
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState

interface TicketRepository {

    fun observeUser(): Observable<LoginState>

    fun replaceTickets(tickets: List<Ticket>, externalId: String): Completable

    fun getUpcomingTickets(externalId: String): Single<List<Ticket>>

    fun fetchTickets(externalId: String): Single<List<Ticket>>
}
