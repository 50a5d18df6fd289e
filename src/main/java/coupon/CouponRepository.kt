package coupon

import app.coupon.model.PagedList
import app.coupon.service.CouponValidationService
import app.couponusage.ReadableCouponMapper
import com.obrevik.common.network.dto.PagedListDto
import coupon.data.CouponApi
import coupon.model.ReadableCouponListItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState

class CouponRepository(
    private val couponValidatorService: CouponApi,
    private val userService: CouponValidationService,
) :
    CouponDataSource {

    override fun getCoupons(): Single<PagedList<ReadableCouponListItem>> {
        return couponValidatorService.getCouponList()
            .s { t -> mapCoupons(t) }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
    }

    private fun mapCoupons(t: PagedListDto): PagedList<ReadableCouponListItem> {
        return ReadableCouponMapper.toReadableCouponListPage(t)
    }

    override fun getUserProfile(): Observable<LoginState> {
        return userService.getState()
    }
}
