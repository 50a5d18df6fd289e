/*
 * Contract exposing a login-state stream and a one-shot fetch of valid coupons.
 */
package app.wallet.di

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.coupon4.Coupon
import session.LoginState

interface CouponRepository {
    val userObservable: Observable<LoginState>

    fun getValidCoupons(): Single<List<Coupon>>
}
