/*
 * Implements CityCardRepository by delegating to two services. The city card is fetched and mapped
 * from its DTO to the domain type. The login state stream is passed straight through from the
 * coupon validation service.
 */
package citycard

import app.talravik.CityCard
import app.citycard2.CityCardService
import app.coupon.service.CouponValidationService
import com.obrevik.citycard.network.dto.CityCardDto
import dtomapping.toCityCard
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import session.LoginState

class CityCardRepositoryImpl(
    private val cityCardService: CityCardService,
    private val userService: CouponValidationService,
) : CityCardRepository {

    /**
     * Being a getter, each read calls getCityCard again and sets the subscription to run on the io
     * scheduler.
     */
    override val cityCards: Single<CityCard>
        get() = cityCardService.getCityCard().map(::toDomain)
            .subscribeOn(Schedulers.io())

    private fun toDomain(dto: CityCardDto) = dto.toCityCard()

    override val userCards: Observable<LoginState>
        get() = userService.state
}
