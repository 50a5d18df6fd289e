/*
 * The own card is read from the step2stop2 repository and converted with toCardSummary, and the
 * request is subscribed on the io scheduler. Login state is not built here; it is passed straight
 * through from the coupon validation service's state stream.
 */
package app.step2stop4

import app.card.Step2StopCard as UserCard
import app.coupon.service.CouponValidationService
import session.LoginState
import card.summary.mapping.toCardSummary
import com.obrevik.step2stop.network.dto.Step2StopCardDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Adapts step2stop2.Step2StopRepository into this interface and maps its card DTO to UserCard.
 */
class Step2StopRepositoryImpl(
    private val step2StopService: step2stop2.Step2StopRepository,
    private val userService: CouponValidationService
) : Step2StopRepository {
    override fun getOwnCards() =
        step2StopService
            .getOwnCard()
            .map { mapCard(it) }
            .subscribeOn(Schedulers.io())


    private fun mapCard(dto: Step2StopCardDto): UserCard =
        dto.toCardSummary()

    /**
     * No scheduler is applied here, so emissions arrive on whatever thread the service emits on.
     */
    override fun getUser(): Observable<LoginState> = userService.state
}
