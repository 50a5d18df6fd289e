/*
 * Loads ticket products from the metro ticket API for the last purchased owner and ticket, and
 * records a new last purchase in LastPurchasedStorage. getTickets returns an empty list when
 * either stored id is missing. Otherwise it maps each API item with ProductMapper.
 */
package app.factory

import app.billing2.Product
import app.coupon.service.CouponValidationService
import app.metro.MetroTicketApi
import app.mapper2.ProductMapper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class TicketRepositoryImpl(
    private val userService: CouponValidationService,
    private val ticketService: MetroTicketApi,
    private val ticketLastPurchasedRepository: LastPurchasedStorage,

    ) : TicketRepository {
    override fun getTickets(): Single<List<Product>> {
        // Storage is read when getTickets is called, not on subscription, so a Single that is kept
        // and subscribed later still uses the ids seen at call time.
        val (lastPurchasedOwnerId, lastPurchasedTicketId) = ticketLastPurchasedRepository.getLastPurchased()
        if (lastPurchasedOwnerId != null && lastPurchasedTicketId != null) {
            return ticketService
                .getProducts(lastPurchasedOwnerId,lastPurchasedTicketId, null)
                .map { products ->
                    products.map { ProductMapper.toProduct(it) }
                }
                .subscribeOn(Schedulers.io())
        } else {
            return Single.just(emptyList<Product>())
                .subscribeOn(Schedulers.io())
        }
    }

    override fun saveLastPurchasedTicket(ownerId: String,productId: String): Single<Unit> {
        // Single.create defers the write until subscription, and with no subscribeOn it runs on
        // the subscribing thread. Nothing is stored if the Single is never subscribed.
        return Single.create<Unit> { emitter ->
            try {
                ticketLastPurchasedRepository.setLastPurchased(ownerId,productId)
                emitter.onSuccess(Unit)
            } catch (e: Exception) {
                // Any exception from the storage reaches the subscriber as onError instead of
                // being thrown.
                emitter.onError(e)
            }
        }
    }
}
