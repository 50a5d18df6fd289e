/*
 * Contract for loading one page of readable coupons and streaming the user's login state.
 */
package coupon

import app.coupon.model.PagedList
import coupon.model.ReadableCouponListItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState

interface CouponDataSource {
    fun getCoupons(): Single<PagedList<ReadableCouponListItem>>
    fun getUserProfile(): Observable<LoginState>
}
