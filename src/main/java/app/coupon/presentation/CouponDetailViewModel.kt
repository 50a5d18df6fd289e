/*
 * Exposes a coupon screen's city card state. Each coupon id passed to observeCoupon starts a city
 * card check through CityCardRepository and emits Loading, then either the approval status or the
 * error, all tagged with that id. The state property is delegated to the ParameterizedObservable
 * that holds this pipeline. The remaining methods only forward navigation to CouponNavigator or
 * the optional CardNavigator.
 */
package app.coupon.presentation

import app.coupon.model.ApprovalStatus
import app.coupon4.Coupon
import app.navigation3.CardNavigator
import app.navigation3.CouponNavigator
import app.ui.ParameterizedObservable
import app.ui.StateHolder
import app.wallet.di.CityCardRepository
import io.reactivex.rxjava3.core.Observable

/**
 * ViewModel for a coupon's city card status and the coupon screens' navigation
 */
class CouponDetailViewModel(
    private val interactor: CityCardRepository,
    private val cityCardModuleNavigator: CardNavigator?,
    private val navigator: CouponNavigator
) : StateHolder<CouponDetailViewModel.CouponDetailState> {

    /**
     * Every state carries the coupon id it was produced for, even though the check itself does not
     * use it.
     */
    sealed class CouponDetailState(open val couponId: String) {
        data class Loading(override val couponId: String) : CouponDetailState(couponId)
        data class SuccessCityCardStatus(override val couponId: String, val status: ApprovalStatus) :
            CouponDetailState(couponId)

        data class Error(override val couponId: String, val throwable: Throwable) :
            CouponDetailState(couponId)
    }

    /**
     * The id is only copied into the emitted states; checkCityCard is called without it.
     */
    fun observeCoupon(couponId: String) =
        stateStore.submitParam(params = couponId)

    /**
     * This must stay declared above state, because the delegate is read when state is initialised.
     */
    private val stateStore: ParameterizedObservable<CouponDetailState, String> =
        ParameterizedObservable { couponId ->
            interactor.checkCityCard()
                .toObservable()
                .map<CouponDetailState> { cityCardCheck ->
                    CouponDetailState.SuccessCityCardStatus(
                        status = cityCardCheck.status,
                        couponId = couponId
                    )
                }
                .onErrorReturn {
                    // A failed check becomes an Error state instead of an onError signal, after
                    // which this inner stream completes.
                    CouponDetailState.Error(
                        couponId = couponId,
                        throwable = it
                    )
                }
                .startWithItem(
                    CouponDetailState.Loading(
                        couponId = couponId
                    )
                )
        }

    override val state: Observable<CouponDetailState> by stateStore

    fun openDetails(couponId: String) {
        navigator.couponDetails(couponId = couponId)
    }

    fun openRequestCouponTerms(coupon: Coupon) {
        navigator.showRequestCouponTC(
            coupon = coupon,
            tcArticleGuid = coupon.termsAndConditionsGuid
        )
    }

    /**
     * When no CardNavigator was supplied, the call is skipped.
     */
    fun openDescription() {
        cityCardModuleNavigator?.requestDescription()
    }
}
