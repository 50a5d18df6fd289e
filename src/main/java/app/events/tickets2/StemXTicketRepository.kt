/*
 * Supplies the ticket list and the login state for the events screens, from a remote ticket data
 * source and the coupon validation service.
 */
package app.events.tickets2

import app.coupon.service.CouponValidationService
import app.data.model.EventTicket
import app.remote.StemXTicketDataSource
import com.obrevik.common.network.dto.PagedListDto
import com.obrevik.brineren.network.dtos.StemXTicketDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import session.LoginState
import app.mapping4.toTicket

class StemXTicketRepository(
    private val stemXEventsService: StemXTicketDataSource,
    private val userService: CouponValidationService
) : TicketRepository {
    /**
     * A getter, so each read builds a new Single; the fetch runs on the io scheduler only once
     * subscribed.
     */
    override val tickets: Single<List<EventTicket>>
        get() = stemXEventsService
            .getTickets()
            .map { tickets: PagedListDto<StemXTicketDto> -> mapToTicketModels(tickets) }
            .subscribeOn(Schedulers.io())

    override val state: Observable<LoginState>
        get() = userService.state

    // Newest first; tickets without a date count as time 0
    private fun mapToTicketModels(dto: PagedListDto<StemXTicketDto>) = dto.result.map {
        // Example: dates at times 5 and 9 plus one undated ticket come out in the order 9, 5,
        // undated.
        it.toTicket()
    }.sortedByDescending { it.eventDate?.time ?: 0L }
}
