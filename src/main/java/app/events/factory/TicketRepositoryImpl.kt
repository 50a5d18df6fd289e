/*
 * Implements the ticket contract on top of a remote events service, a local ticket store and a
 * login-state source. Fetched tickets are filtered against getYesterday(), and stored ones are
 * requested with its time. Both paths sort by the same date rule, so they return the same order.
 * Each call subscribes on the Rx io scheduler and does nothing until the returned stream is
 * subscribed.
 */
package app.events.factory

import app.coupon.service.CouponValidationService
import app.ticket3.Ticket
import app.ticketapi.ExternalIdBody
import app.ticketapi.toTicket
import app.tickets.util.getYesterday
import com.obrevik.events.EventsModule
import com.obrevik.events.network.EventsService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import app.tickets5.TicketsStore
import ticket.entity.toTicketEntity
import ticket.entity.toTicketModel
import session.LoginState

class TicketRepositoryImpl(
    private val eventsService: EventsService,
    private val configuration: EventsModule.Configuration,
    private val repository: TicketsStore,
    private val userService: CouponValidationService,
) : TicketRepository {

    override fun observeUser(): Observable<LoginState> = userService.state

    override fun replaceTickets(tickets: List<Ticket>, externalId: String): Completable =
        repository.replaceUserTickets(tickets.map { it.toTicketEntity() }, externalId)
            .subscribeOn(Schedulers.io())

    override fun getUpcomingTickets(externalId: String): Single<List<Ticket>> =
        repository.observeUserTicketsSince(getYesterday().time, externalId)
            .map { ticketList ->
                ticketList.map { it.toTicketModel() }.sortDate()
            }
            .subscribeOn(Schedulers.io())

    override fun fetchTickets(externalId: String): Single<List<Ticket>> =
        eventsService.getTickets(
            request = ExternalIdBody(externalId),
            apiKey = configuration.apiKey,
            version = configuration.version,
            format = configuration.defaultFormat,
        )
            .map { result ->
                // Tickets without a date are kept, dated ones only after the cutoff.
                result.payload!!.map {
                    it.toTicket(externalId)
                }.filter {
                    // after() is strict, so a ticket dated exactly at the cutoff is dropped.
                    it.eventDate == null || it.eventDate!!.after(getYesterday())
                }.sortDate()
            }
            .subscribeOn(Schedulers.io())

    /**
     * Undated tickets sort as time 0, so they come first; for example null, 500 and 100 give null,
     * 100, 500. sortedBy is stable, so equal times keep their input order.
     */
    private fun List<Ticket>.sortDate(): List<Ticket> =
        sortedBy { it.eventDate?.time ?: 0L }
}
