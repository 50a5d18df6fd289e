/*
 * Exposes coupon request submission and terms-and-conditions article loading as one merged UiModel
 * stream, while the other calls only forward to navigators. Each emit pushes its input into a
 * ReplayingObservable, whose function builds a stream that starts with Loading and ends in a
 * result model or Error. Because of onErrorReturn, a failure is emitted as an Error model rather
 * than as an Rx error from that inner stream.
 */
package coupon.request

import app.coupon4.Coupon
import app.coupon4.CouponRequest
import app.coupon.model.Article
import app.coupon.repository.CouponRepository
import coupon.request.CouponRequestPresenter.UiModel.Error
import coupon.request.CouponRequestPresenter.UiModel.Idle
import coupon.request.CouponRequestPresenter.UiModel.Loading
import coupon.request.CouponRequestPresenter.UiModel.TCArticleLoaded
import couponresources.CouponStrings
import io.reactivex.rxjava3.core.Observable
import app.navigation3.CouponNavigator
import app.navigation3.TabNavigator
import app.ui.ReplayingObservable
import app.ui.StateHolder

class CouponRequestPresenter(
    private val interactor: CouponRepository,
    private val navigator: CouponNavigator,
    private val lanlaToModuleNavigator: TabNavigator
) : StateHolder<CouponRequestPresenter.UiModel> {

    //region private field

    //observable
    private val requestCouponSource = ReplayingObservable<UiModel, Pair<CouponRequest, Boolean>> { (couponRequest, hasAttachments) ->
        (
            if (hasAttachments) {
                // With attachments the request is sent, and its completion becomes Idle through
                // toSingleDefault.
                interactor.requestCoupon(couponRequest)
            } else {
                // Without attachments validateCoupon is called instead, through the same pipeline.
                interactor.validateCoupon(couponRequest)
            }
            )
            .toSingleDefault<UiModel>(Idle)
            .onErrorReturn { Error(it) }
            .toObservable()
            .startWithItem(Loading)
    }
    private val tcArticleSource = ReplayingObservable<UiModel, String> { termsAndConditionsGuid ->
        interactor.getTCArticle(termsAndConditionsGuid)
            .map<UiModel> { TCArticleLoaded(it) }
            .onErrorReturn { Error(it) }
            .toObservable()
            .startWithItem(Loading)
    }
    private val requestCouponObservable by requestCouponSource
    private val getTCArticleObservable by tcArticleSource
    /**
     * Models carry no source tag, so a Loading or Error may come from either flow.
     */
    override val state: Observable<UiModel> = Observable.merge(requestCouponObservable, getTCArticleObservable)

    //endregion

    fun openCouponTab() {
        lanlaToModuleNavigator.lanlaToByMenuItemTextId(CouponStrings.couponTab)
    }

    fun termsArticleState(termsAndConditionsGuid: String) = tcArticleSource.emit(termsAndConditionsGuid)

    fun onCouponRequestCompleted() {
        navigator.requestCouponCompleted()
    }

    /**
     * Navigation only; the repository is called through withAttachmentsState or
     * withoutAttachmentsState.
     */
    fun submitCouponRequest(coupon: Coupon) {
        navigator.requestCoupon(coupon)
    }

    /**
     * Emits Pair(request, true), which routes to requestCoupon; the without-attachments variant
     * sends false and routes to validateCoupon.
     */
    fun withAttachmentsState(couponRequest: CouponRequest) = requestCouponSource.emit(Pair(couponRequest, true))

    fun withoutAttachmentsState(couponRequest: CouponRequest) = requestCouponSource.emit(Pair(couponRequest, false))

    //region UiModel
    sealed class UiModel {
        object Loading : UiModel()
        object Idle : UiModel()

        data class Error(val throwable: Throwable) : UiModel()

        data class TCArticleLoaded(val article: Article) : UiModel()
    }
    //endregion
}
