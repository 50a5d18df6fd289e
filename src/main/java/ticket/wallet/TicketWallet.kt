/*
 * Declares the ticket wallet contract: observing login state, replacing a user's stored tickets,
 * and reading upcoming or all tickets for an external user id.
 */
package ticket.wallet

import app.data.model.Ticket
import session.LoginState
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface TicketWallet {
    fun observeUser(): Observable<LoginState>

    fun replaceTickets(ticketList: List<Ticket>, externalId: String): Completable

    fun getUpcomingTickets(externalId: String): Single<List<Ticket>>
    fun getAllTickets(externalId: String): Single<List<Ticket>>
}
