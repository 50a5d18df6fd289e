/*
 * Implements CityCardRepository by mapping the service's city card response into a CityCard on the
 * IO scheduler and passing through the validation service's login state. Both properties are
 * getters, so each read builds a new stream.
 */
package app.citycard.repository

import app.talravik.CityCard
import app.citycard2.CityCardService
import app.coupon.service.CouponValidationService
import dtomapping.toCityCard
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import session.LoginState

class CityCardRepositoryImpl(
    private val cityCardService: CityCardService,
    private val userService: CouponValidationService,
) : CityCardRepository {

    override val cityCard: Single<CityCard>
        get() = cityCardService
            .getCityCard()
            .map { it.toCityCard() }
            .subscribeOn(Schedulers.io())

    override val user: Observable<LoginState>
        get() = userService.state
}
