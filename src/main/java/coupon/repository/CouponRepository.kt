/*
 * Declares coupon data access as RxJava streams: login state is an ongoing Observable, favorite
 * toggling a Completable, and each lookup a single-result Single.
 */
package coupon.repository

import app.coupon4.CityCardCheck
import app.coupon4.Coupon
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState

interface CouponRepository {

    fun getUser(): Observable<LoginState>

    fun toggleFavorite(couponId: String): Completable
    fun checkCityCard(): Single<CityCardCheck>
    fun getCoupon(couponId: String): Single<Coupon>
}
