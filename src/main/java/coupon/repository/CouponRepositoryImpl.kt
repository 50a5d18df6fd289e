package coupon.repository

import app.coupon.service.CouponValidationService
import app.coupon4.CityCardCheck
import app.coupon4.Coupon
import com.obrevik.coupon.network.dto.CityCardCheckDto
import com.obrevik.coupon.network.dto.CouponDto
import coupon.mapping.toDomain
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import session.LoginState
import coupon2.CouponService

class CouponRepositoryImpl constructor(
    private val couponService: CouponService,
    private val userService: CouponValidationService
) : CouponRepository {

    /**
     * No mapping is needed here, because a Completable carries only success or error.
     */
    override fun toggleFavorite(couponId: String): Completable {
        return couponService.toggleFavorite(couponId)
            .subscribeOn(Schedulers.io())
    }

    override fun checkCityCard(): Single<CityCardCheck> {
        return couponService.checkCityCard()
            .map { mapCityCardCheck(it) }
            .subscribeOn(Schedulers.io())
    }

    override fun getCoupon(couponId: String): Single<Coupon> {
        return couponService.getCoupon(couponId)
            .map { mapCoupon(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Passes the service's state stream through unchanged, with no scheduler switch, unlike the
     * other methods.
     */
    override fun getUser(): Observable<LoginState> = userService.state

    private fun mapCityCardCheck(response: CityCardCheckDto) = response.toDomain()
    private fun mapCoupon(response: CouponDto) = response.toDomain()
}
