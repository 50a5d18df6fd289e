/*
 * Turns coupon-screen requests into one stream of CouponState values and forwards navigation
 * calls. Each of three loaders wraps one repository call for a coupon id, turns failures into
 * error states and emits Loading first. The observe methods submit an id to their loader, and the
 * streams delegated from the loaders are merged into state. The navigation methods call their
 * navigators directly, and calls to the optional card and survey navigators do nothing when those
 * are null.
 */
package app.coupon2

import app.coupon.model.ApprovalStatus
import app.coupon4.CityCardCheck
import app.coupon4.Coupon
import session.LoginState
import app.navigation3.AccountNavigator
import app.navigation3.CardNavigator
import app.navigation3.CouponNavigator
import app.navigation3.SurveyNavigator
import app.ui.ParameterizedObservable
import app.ui.StateHolder
import coupon.repository.CouponRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class CouponPresenter(
    private val interactor: CouponRepository,
    private val navigator: CouponNavigator,
    private val cityCardModuleNavigator: CardNavigator?,
    private val surveyModuleNavigator: SurveyNavigator?,
    private val userModuleNavigator: AccountNavigator
): StateHolder<CouponPresenter.CouponState> {

    /**
     * Every state carries couponId so that consumers of the merged stream can tell which coupon an
     * emission belongs to.
     */
    sealed class CouponState(open val couponId: String) {
        data class Loading(override val couponId: String) : CouponState(couponId)
        data class AuthenticationNeeded(override val couponId: String) : CouponState(couponId)
        data class CouponLoaded(override val couponId: String, val coupon: Coupon) : CouponState(couponId)

        data class ErrorCouponLoading(override val couponId: String, val throwable: Throwable) : CouponState(couponId)
        data class SuccessCityCardStatus(override val couponId: String, val status: ApprovalStatus) : CouponState(couponId)
        data class Error(override val couponId: String, val throwable: Throwable) : CouponState(couponId)

        data class SuccessToggleFavorite(override val couponId: String) : CouponState(couponId)
    }

    /**
     * Reads the login state, then loads the coupon; a failure in either step becomes
     * ErrorCouponLoading. For a logged-out user and id "42" it emits Loading("42") and then
     * AuthenticationNeeded("42").
     */
    private val couponLoader: ParameterizedObservable<CouponState, String> =
        ParameterizedObservable { couponId ->
            interactor.getUser()
                .flatMap { loginState: LoginState ->
                    loadCoupon(couponId, loginState)
                }
                .onErrorReturn { e -> CouponState.ErrorCouponLoading(couponId, e) }
                .startWithItem(CouponState.Loading(couponId))
        }

    /**
     * The city card check does not take the coupon id; the id only tags the resulting states, and
     * failures become the shared Error state.
     */
    private val cityCardStatusLoader: ParameterizedObservable<CouponState, String> =
        ParameterizedObservable { couponId ->
            interactor.checkCityCard()
                .toObservable()
                .map<CouponState> {
                    // The explicit CouponState type argument lets onErrorReturn below return a
                    // different subtype.
                    CouponState.SuccessCityCardStatus(couponId, it.status)
                }
                .onErrorReturn { e -> CouponState.Error(couponId, e) }
                .startWithItem(CouponState.Loading(couponId))
        }

    /**
     * Emits SuccessToggleFavorite once the repository call completes, or Error if it fails, always
     * after Loading.
     */
    private val toggleFavoriteLoader: ParameterizedObservable<CouponState, String> =
        ParameterizedObservable() { couponId ->
            interactor.toggleFavorite(couponId)
                .toSingleDefault<CouponState>(CouponState.SuccessToggleFavorite(couponId))
                .onErrorReturn { e -> CouponState.Error(couponId, e) }
                .toObservable()
                .startWithItem(CouponState.Loading(couponId))
        }

    // Streams of the loaders above, delegated so that each emits for the submitted parameter
    private val couponObservable by couponLoader
    private val cityCardStatusObservable by cityCardStatusLoader
    private val toggleFavoriteObservable by toggleFavoriteLoader

    /**
     * The loaders replace failures with states, so those failures arrive here as items rather than
     * as stream errors.
     */
    override val state: Observable<CouponState> =
        Observable.merge(
            couponObservable,
            cityCardStatusObservable,
            toggleFavoriteObservable
        )

    /**
     * Only LoggedIn fetches the coupon; any other LoginState yields AuthenticationNeeded without
     * calling getCoupon.
     */
    private fun loadCoupon(couponId: String, loginState: LoginState): Observable<CouponState> =
        if (loginState is LoginState.LoggedIn) {
            interactor.getCoupon(couponId)
                .map<CouponState> { CouponState.CouponLoaded(couponId, it) }
                .toObservable()
        } else {
            // The cast makes both branches the same Observable<CouponState> type.
            Single.just(CouponState.AuthenticationNeeded(couponId) as CouponState).toObservable()
        }


    fun observeCityCardStatus(couponId: String): ParameterizedObservable<CouponState, String> =
        cityCardStatusLoader.submitParam(couponId)

    fun observeCoupon(couponId: String): ParameterizedObservable<CouponState, String> =
        couponLoader.submitParam(couponId)

    fun navigateBack() = navigator.back()
    fun openUserModule() = userModuleNavigator.openUserModule()
    /**
     * The scope and flag are fixed; the call returns null and does nothing if no survey navigator
     * was given.
     */
    fun startSurvey(surveyGuid: String) = surveyModuleNavigator?.surveyStart("all", surveyGuid, true)

    /**
     * The coupon's own terms guid is passed along with the coupon.
     */
    fun requestCouponTerms(coupon: Coupon) =
        navigator.showRequestCouponTC(coupon, coupon.termsAndConditionsGuid)

    fun showTermsConditions(termsAndConditionsGuid: String?) =
        navigator.showTCOnly(termsAndConditionsGuid)

    fun requestDescription() {
        cityCardModuleNavigator?.requestDescription()
    }

    fun observeToggleFavorite(couponId: String): ParameterizedObservable<CouponState, String> =
        toggleFavoriteLoader.submitParam(couponId)

}
