package app.events.factory

import app.coupon.service.CouponValidationService
import app.ticket3.Ticket
import app.ticketapi.ExternalIdBody
import app.ticketapi.TicketMapper
import app.tickets.util.DateUtils
import com.obrevik.events.EventsModule
import com.obrevik.events.network.EventsService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import storage.TicketStore
import session.LoginState

class TicketRepositoryImpl(
    private val eventsService: EventsService,
    private val configuration: EventsModule.Configuration,
    private val repository: TicketStore,
    private val userService: CouponValidationService,
) : TicketRepository {

    override fun observeUser(): Observable<LoginState> = userService.state

    /**
     * Store work runs on the io scheduler, never on the caller's thread.
     */
    override fun replaceTickets(tickets: List<Ticket>, externalId: String): Completable =
        repository.replaceTickets(tickets, externalId)
            .subscribeOn(Schedulers.io())

    /**
     * Cached tickets from the same cutoff as fetchTickets, sorted the same way, so cached and
     * fresh lists line up.
     */
    override fun getUpcomingTickets(externalId: String): Single<List<Ticket>> =
        repository.getTicketsAfter(DateUtils.yesterday, externalId)
            .map { ticketList ->
                ticketList.sortDate()
            }
            .subscribeOn(Schedulers.io())

    override fun fetchTickets(externalId: String): Single<List<Ticket>> =
        eventsService.getTickets(
            externalIdBody = ExternalIdBody(externalId),
            apiKey = configuration.apiKey,
            version = configuration.version,
            defaultFormat = configuration.defaultFormat,
        )
            .map { result ->
                // Tickets without a date are kept, dated ones only after the cutoff.
                result.payload!!.map {
                    TicketMapper.toTicket(
                        dto = it,
                        externalId = externalId,
                    )
                }.filter {
                    // A null date counts as upcoming, and only dates strictly after the cutoff
                    // pass, so an event on the cutoff moment itself is dropped.
                    it.eventDate == null || it.eventDate!!.after(DateUtils.yesterday)
                }.sortDate()
            }
            .subscribeOn(Schedulers.io())

    /**
     * Undated tickets sort as time 0 and so come first; sortedBy is stable, so equal dates keep
     * their input order.
     */
    private fun List<Ticket>.sortDate(): List<Ticket> =
        sortedBy { it.eventDate?.time ?: 0L }
}
