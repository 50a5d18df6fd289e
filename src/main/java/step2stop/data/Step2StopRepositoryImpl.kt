/*
 * Implements the repository by delegating to a network repository and a coupon validation service.
 * The card is fetched once and mapped to a summary, and connect passes the code to mergeTickets.
 * Both network calls subscribe on the IO scheduler.
 */
package step2stop.data

import app.card.Step2StopCard as UserCard
import app.coupon.service.CouponValidationService
import card.summary.mapping.toCardSummary
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import step2stop2.Step2StopRepository as Step2StopNetworkRepository

class Step2StopRepositoryImpl(
    private val step2StopService: Step2StopNetworkRepository,
    private val userService: CouponValidationService,
) : Step2StopRepository {
    override fun observeOwnCards(): Single<UserCard> =
        step2StopService.getOwnCard()
            .map { it.toCardSummary() }
            .subscribeOn(Schedulers.io())

    override fun connect(mergeCode: String): Completable =
        step2StopService.mergeTickets(mergeCode)
            .subscribeOn(Schedulers.io())

    /**
     * Returns the service's state stream as is, with no scheduler applied.
     */
    override fun observeUser() = userService.state
}
