/*
 * Turns the user's login state into coupon list states. While logged in it loads valid coupons
 * from CouponRepository; otherwise it emits EmptyState. The stream starts with LoadingCouponList,
 * and reload resubmits Unit to the parameterized observable that state is delegated to.
 */
package app.coupon.presentation

import app.coupon4.Coupon
import session.LoginState
import app.ui.ParameterizedObservable
import app.ui.StateHolder
import app.ui.parameterizedObservable
import app.wallet.di.CouponRepository
import io.reactivex.rxjava3.core.Observable

class CouponListViewModel(
    private val interactor: CouponRepository
) : StateHolder<CouponListViewModel.CouponListState> {

    sealed class CouponListState {
        object LoadingCouponList : CouponListState()
        data class LoadedState(val couponList: List<Coupon>) : CouponListState()
        object EmptyState : CouponListState()
        data class ErrorState(val throwable: Throwable) : CouponListState()
    }

    /**
     * Any error, from the login stream or from a coupon load, becomes one ErrorState and ends this
     * stream.
     */
    private val stateStore: ParameterizedObservable<CouponListState, Unit> =
        parameterizedObservable { _ ->
            interactor.userObservable
                .flatMap { loginState ->
                    // run actions only if user is authorized
                    if (loginState is LoginState.LoggedIn)
                        // An empty coupon list still yields LoadedState; EmptyState is emitted
                        // only for a user who is not logged in.
                        interactor.getValidCoupons()
                            .map<CouponListState> { couponList ->
                                CouponListState.LoadedState(couponList)
                            }
                            .toObservable()
                    else
                        Observable.just<CouponListState>(CouponListState.EmptyState)
                }.onErrorReturn { throwable ->
                    CouponListState.ErrorState(throwable)
                }.startWithItem(CouponListState.LoadingCouponList)
        }

    override val state: Observable<CouponListState> by stateStore

    /**
     * Unit is the only parameter this store takes.
     */
    fun reload() = stateStore.submitParam(Unit)

}
