/*
 * Exposes the voucher list state as a stream and hands navigation requests to two navigators. The
 * stream starts with Loading and reads the user profile. Depending on login and permissions, it
 * then loads coupons or settles on Granted or NoPermission, and any error becomes Error. refresh
 * asks the store built from that chain to emit again.
 */
package di.session

import app.coupon.model.PagedList
import app.navigation3.AccountNavigator
import app.navigation3.CouponCodesNavigator
import app.ui.StateHolder
import app.ui.replayingObservable as replaying
import coupon.model.ReadableCouponListItem
import coupon.CouponDataSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState

class VoucherListPresenter(
    private val interactor: CouponDataSource,
    private val navigator: CouponCodesNavigator,
    private val userModuleNavigator: AccountNavigator
) : StateHolder<VoucherListPresenter.State> {

    /**
     * Any error from the profile or coupon call becomes a single Error state, after which this
     * chain completes.
     */
    private val stateStore = replaying {
        interactor
            .getUserProfile()
            .flatMap(::mapLoginState)
            .onErrorReturn(::toErrorState)
            .startWithItem(State.Loading)
    }

    override val state: Observable<State> by stateStore

    fun openUserModule() {
        userModuleNavigator.openUserModule()
    }

    fun readCouponCodes(couponId: String, couponTitle: String) {
        navigator.readCouponCodes(couponId, couponTitle)
    }

    fun refresh() = stateStore.emit(Unit)

    /**
     * A null list gives false, and all three permission strings must be present, in any order, for
     * true.
     */
    private fun hasRequiredPermissions(permissionList: List<String>?): Boolean {
        return permissionList != null
                && permissionList.contains("smartcity.public.admin.mobile.coupon.handlegetusablecouponsbyvalidator")
                && permissionList.contains("smartcity.public.admin.mobile.coupon.handlecouponusebyvalidator")
                && permissionList.contains("smartcity.public.admin.mobile.coupon.handlegetusedcouponstatisticsbyvalidator")
    }

    private fun mapLoginState(loginState: LoginState): Observable<State> {
        // LoggedIn with all three permissions loads coupons, LoggedIn without them gives Granted,
        // and any other login state gives NoPermission. Each branch yields one state, wrapped as
        // an Observable for flatMap.
        return when (loginState) {
            is LoginState.LoggedIn -> when {
                hasRequiredPermissions(loginState.user.permissionList) -> interactor.getCoupons().map<State>(::toLoadedState)
                else -> Single.just<State>(State.Granted)
            }
            else -> Single.just<State>(State.NoPermission)
        }.toObservable()
    }

    /**
     * Keeps only the items and drops the total count.
     */
    private fun toLoadedState(list: PagedList<ReadableCouponListItem>) = State.VoucherListLoaded(list.list)

    private fun toErrorState(throwable: Throwable): State = State.Error(throwable)

    sealed class State {
        object Loading : State()
        object NoPermission : State()
        object Granted : State()

        data class VoucherListLoaded(val voucherList: List<ReadableCouponListItem>) : State()

        data class Error(val throwable: Throwable) : State()
    }
}
