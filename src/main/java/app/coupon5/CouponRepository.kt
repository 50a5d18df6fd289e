/*
 * Domain-facing coupon contract that loads valid coupons as domain models, toggles a favorite by
 * id, and streams login-state changes.
 */
package app.coupon5

import app.coupon4.Coupon
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState

interface CouponRepository {
    fun getValidCoupons(): Single<List<Coupon>>
    fun toggleFavorite(couponId: String): Completable
    fun observeCoupons(): Observable<LoginState>
}
