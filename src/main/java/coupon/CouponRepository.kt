package coupon

import app.coupon.model.PagedList
import app.coupon.service.CouponValidationService
import app.couponusage.ReadableCouponMapper
import com.obrevik.common.network.dto.PagedListDto
import coupon.data.CouponApi
import coupon.model.ReadableCouponListItem
import io.reactivex.rxjava3.core.p_2
import io.reactivex.rxjava3.core.y_2
import we.LoginState

class CouponRepository(
    private val couponValidatorService: CouponApi,
    private val userService: CouponValidationService,
) :
    CouponDataSource {

    override fun getCoupons(): y_2<PagedList<ReadableCouponListItem>> {
        return couponValidatorService.getCouponList()
            .s { t -> mapCoupons(t) }
            .B(z50.a_2.b())
    }

    private fun mapCoupons(t: PagedListDto): PagedList<ReadableCouponListItem> {
        return ReadableCouponMapper.toReadableCouponListPage(t)
    }

    override fun getUserProfile(): p_2<LoginState> {
        return userService.getState()
    }
}
