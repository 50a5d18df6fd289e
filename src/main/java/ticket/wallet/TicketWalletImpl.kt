/*
 * Serves the wallet from a local ticket repository, a remote events source and a user service's
 * login state. replaceTickets syncs stored tickets. getUpcomingTickets reads stored tickets from
 * yesterday on and sorts them. getAllTickets maps the remote list to tickets, then filters and
 * sorts it. These three ticket calls subscribe on the IO scheduler, while observeUser passes the
 * user service's state straight through.
 */
package ticket.wallet

import app.coupon.service.CouponValidationService
import app.data.model.Ticket
import app.remote.EventsDataSource
import app.tickets7.TicketRepository
import app.melsalix.yesterday
import app.melsalix.toTicket
import com.obrevik.brineren.walletflow.network.dtos.TicketDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import session.LoginState

class TicketWalletImpl(
    private val eventsService: EventsDataSource,
    private val repository: TicketRepository,
    private val userService: CouponValidationService
) : TicketWallet {

    private fun sortByDate(ticketList: List<Ticket>): List<Ticket> {
        // Undated tickets get 0L, so they sort before every dated ticket.
        return ticketList.sortedBy { (it.eventDate?.time ?: 0L) }
    }

    // Tickets without a date are kept as upcoming
    private fun toUpcomingTickets(
        externalId: String,
        jegyHuResult: List<TicketDto>
    ): List<Ticket> = jegyHuResult.map { it.toTicket(externalId) }
        .filter { it.eventDate?.after(yesterday()) ?: true }
        .let { sortByDate(it) }

    override fun replaceTickets(
        ticketList: List<Ticket>,
        externalId: String
    ): Completable {
        return repository.syncTickets(ticketList, externalId).subscribeOn(Schedulers.io())
    }

    override fun getUpcomingTickets(externalId: String): Single<List<Ticket>> {
        return repository.getTickets(
            date = yesterday(),
            userExternalId = externalId
        ).map { sortByDate(it) }
            .subscribeOn(Schedulers.io())
    }

    override fun getAllTickets(externalId: String): Single<List<Ticket>> {
        // The remote result goes through toUpcomingTickets, so dated tickets that are not after
        // yesterday() are dropped here too.
        return eventsService.getTickets(externalId)
            .map { tickets -> toUpcomingTickets(externalId, tickets) }
            .subscribeOn(Schedulers.io())
    }


    override fun observeUser(): Observable<LoginState> = userService.state
}
