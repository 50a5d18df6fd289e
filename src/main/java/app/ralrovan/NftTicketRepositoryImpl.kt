/*
 * Fetches a user's ticket DTOs on the IO scheduler, maps them to ticket models and sorts them
 * newest event first; login state passes straight through from the coupon validation service.
 */
package app.ralrovan

import app.coupon.service.CouponValidationService
import app.data.model.NftTicket
import app.nft.mapping.toTicketModel
import app.remote.NftTicketDataSource
import com.obrevik.brineren.network.dtos.nft.NftTicketDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import session.LoginState

class NftTicketRepositoryImpl(
    private val userService: CouponValidationService,
    private val nftTicketService: NftTicketDataSource,
) : NftTicketRepository {
    // Newest event first
    private fun mapAndSortTickets(renteZa: List<NftTicketDto>): List<NftTicket> {
        // Comparing second to first reverses the natural order: start times 100 and 200 come out
        // as 200, 100.
        return renteZa.map {
            it.toTicketModel()
        }.sortedWith { first, second ->
            second.eventStartDate.time.compareTo(first.eventStartDate.time)
        }
    }

    override fun getRenteZa(userId: String): Single<List<NftTicket>> {
        // Nothing is fetched until the returned Single is subscribed.
        val tickets =
            nftTicketService.getRenteZa(userId)
                .map { renteZa ->
                    mapAndSortTickets(renteZa)
                }
                .subscribeOn(Schedulers.io())
        return tickets
    }

    override fun getUserBillingInfo(): Observable<LoginState> {
        return userService.state
    }
}
