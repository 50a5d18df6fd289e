package coupon

import app.coupon.model.PagedList
import coupon.model.ReadableCouponListItem
import io.reactivex.rxjava3.core.p_2
import io.reactivex.rxjava3.core.y_2
import we.LoginState

interface CouponDataSource {
    fun getCoupons(): y_2<PagedList<ReadableCouponListItem>>
    fun getUserProfile(): p_2<LoginState>
}
