/*
 * Loads the product cities from the ticket API, maps each DTO to a CityProductOwners, and passes
 * the coupon service's login state stream through unchanged. The city request is subscribed on the
 * IO scheduler.
 */
package ticket.city

import app.billing2.CityProductOwners
import app.coupon.service.CouponValidationService
import app.mapper2.ProductCityMapper.toProductCity
import app.metro.MetroTicketApi
import session.LoginState
import com.obrevik.teldetec.network.dto.ProductCityDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class CityRepositoryImpl(
    private val userService: CouponValidationService,
    private val ticketService: MetroTicketApi
) : CityRepository {

    override val loginState: Observable<LoginState>
        get() = userService.state

    /**
     * This is a getter, so each read builds a new Single. Nothing is cached, and each subscription
     * makes a fresh request.
     */
    override val cities: Single<List<CityProductOwners>>
        get() = ticketService
            .getProductCities()
            .map { dto -> dto.toCities() }
            .subscribeOn(Schedulers.io())

    private fun List<ProductCityDto>.toCities(): List<CityProductOwners> = map {
        it.toProductCity()
    }

}
