/*
 * Implements CouponDataSource by delegating to two injected services: coupon pages come from
 * CouponApi and are converted from transfer objects to model pages, while login state passes
 * straight through from CouponValidationService.
 */
package coupon

import app.coupon.model.PagedList
import app.coupon.service.CouponValidationService
import app.couponusage.toReadableCouponListPage
import com.obrevik.couponvalidator.network.dto.ReadableCouponListItemDto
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

    /**
     * subscribeOn runs the request and the mapping on the RxJava io scheduler; callers need
     * observeOn to receive results on another thread.
     */
    override fun getCoupons(): Single<PagedList<ReadableCouponListItem>> {
        return couponValidatorService.getCouponList()
            .map { t -> mapCoupons(t) }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
    }

    private fun mapCoupons(t: PagedListDto<ReadableCouponListItemDto>): PagedList<ReadableCouponListItem> {
        return t.toReadableCouponListPage()
    }

    override fun getUserProfile(): Observable<LoginState> {
        return userService.state
    }
}
