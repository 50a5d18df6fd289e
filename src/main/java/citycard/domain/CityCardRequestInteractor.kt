/*
 * Implements the city card operations on top of the card service, mapping between its data objects
 * and domain types. The login state comes from the validation service.
 */
package citycard.domain

import app.talravik.CityCard
import app.talravik.RequestCard
import app.citycard2.CityCardService
import app.coupon.service.CouponValidationService
import dtomapping.toCityCard
import dtomapping.toRequestCardDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import session.LoginState

class CityCardRequestInteractor constructor(private val cityCardService: CityCardService, private val userService: CouponValidationService) : CityCardInteractor {
    override fun getCityCard(): Single<CityCard> {
        // The service result is mapped to a domain CityCard, and subscribing on the io scheduler
        // keeps the network call off the caller's thread.
        return cityCardService.getCityCard()
            .map { it.toCityCard() }
            .subscribeOn(Schedulers.io())
    }

    override fun registerCityCard(requestCard: RequestCard): Completable {
        return cityCardService.requestCard(requestCard.toRequestCardDto())
            .subscribeOn(Schedulers.io())
    }

    override fun getUser(): Observable<LoginState> {
        // Returned as is, with no scheduler change, so items arrive on whichever thread the
        // service emits on.
        return userService.state
    }
}
