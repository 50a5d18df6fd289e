package app.wallet.di

import coupon2.CouponService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import coupon.mapping.toDomain
import app.coupon4.CityCardCheck

class CityCardRepositoryImpl(private val couponService: CouponService) : CityCardRepository {
    /**
     * Maps the service response to CityCardCheck; subscribeOn(io) keeps the network call off the
     * caller's thread.
     */
    override fun checkCityCard(): Single<CityCardCheck> {
        return couponService.checkCityCard()
                .map { it.toDomain() }
                .subscribeOn(Schedulers.io())
    }
}
