/*
 * Exposes coupon-list and favorite-toggle results as one stream of CouponListState values.
 * loadCouponList passes a place and a favorites flag to couponListCache. That cache follows the
 * login state: when logged in it fetches valid coupons and filters them, otherwise it yields
 * Empty. toggleFavorite passes a coupon id to toggleFavoriteCache. Both streams start with Loading
 * and turn failures into Error before being merged into state. The remaining methods only forward
 * to navigators.
 */
package coupons

import app.coupon4.Coupon
import app.coupon5.CouponRepository
import coupontabs.CouponTab
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState
import app.navigation3.AccountNavigator
import app.navigation3.CouponNavigator
import app.navigation3.TabNavigator
import app.ui.ParameterizedObservable
import app.ui.ReplayingObservable
import app.ui.StateHolder

/** ViewModel for Coupon List */
class CouponListViewModel(
    private val interactor: CouponRepository,
    private val navigator: CouponNavigator,
    private val userModuleNavigator: AccountNavigator,
    private val lanlaToModuleNavigator: TabNavigator
) : StateHolder<CouponListViewModel.CouponListState> {

    /**
     * Each login-state emission starts a new request, and only LoggedIn fetches coupons.
     * onErrorReturn swaps a failure for Error and ends the stream, so login changes after an error
     * are no longer seen.
     */
    private val couponListCache = ReplayingObservable<CouponListState, Pair<String, Boolean>> { (placeGuid, isFavoritesList) ->
        interactor.observeCoupons()
            .flatMap { loginState ->
                // If LoggedIn, send request to get the Coupons.
                // If Guest send empty response.
                (if (loginState is LoginState.LoggedIn)
                    interactor.getValidCoupons()
                        .map { list ->
                            filterCoupons(placeGuid, isFavoritesList, list)
                        }
                else Single.just<CouponListState>(CouponListState.Empty))
                    .toObservable()
            }
            .onErrorReturn { it: Throwable -> it.toErrorState() }
            .startWithItem(CouponListState.Loading)
    }

    /**
     * The toggle returns no data of its own, so on completion it becomes SuccessToggleFavorite
     * with the same id, telling observers which coupon changed.
     */
    private val toggleFavoriteCache = ParameterizedObservable<CouponListState, String> {
        interactor.toggleFavorite(it)
            .toSingleDefault<CouponListState>(CouponListState.SuccessToggleFavorite(it))
            .onErrorReturn { it.toErrorState() }
            .toObservable()
            .startWithItem(CouponListState.Loading)
    }

    private val couponListObservable by couponListCache

    private val toggleFavoriteObservable by toggleFavoriteCache

    /**
     * Both caches feed this one stream, so a Loading value may come from either a list load or a
     * toggle.
     */
    override val state: Observable<CouponListState> =
        Observable.merge(couponListObservable, toggleFavoriteObservable)

    // GO! Coupon List Request.
    fun loadCouponList(placeGuid: String?, isFavoritesList: Boolean) =
        couponListCache.emit(Pair(placeGuid ?: "", isFavoritesList))

    // Open Coupon details with specific couponId.
    fun openCouponDetails(couponId: String) = navigator.couponDetails(couponId)

    // Open App Login
    fun navigateToLogin() = userModuleNavigator.login()

    // Open App with Coupon Tab
    fun openLanlaTo() =
        lanlaToModuleNavigator.lanlaToByMenuItemTextId(CouponTab.COUPONS)

    fun toggleFavorite(couponId: String) = toggleFavoriteCache.submitParam(couponId)

    sealed class CouponListState {
        object Loading : CouponListState()
        object Empty : CouponListState()
        data class CouponListLoaded(val couponList: List<Coupon>) : CouponListState()
        data class SuccessToggleFavorite(val couponId: String) : CouponListState()
        data class Error(val throwable: Throwable) : CouponListState()
    }

    // Filter coupons by PLACE GUID and FAVORITE.
    private fun filterCoupons(placeGuid: String, isFavoritesList: Boolean, couponList: List<Coupon>): CouponListState {
        // A null place from loadCouponList arrives here as an empty string and skips this filter.
        // Coupons whose places is null never match a non-blank guid.
        val filteredList = if (placeGuid.isNotBlank()) {
            couponList.filter { coupon ->
                coupon.places?.any { place -> place.placeGuid == placeGuid } == true
            }
        } else couponList
        // When isFavoritesList is false, every coupon passes. For example, guid p1 with the flag
        // true keeps only favorite coupons listed at p1.
        return CouponListState.CouponListLoaded(
            filteredList.filter { !isFavoritesList || it.isFavorite }
        )
    }

    private fun Throwable.toErrorState(): CouponListState =
        CouponListState.Error(this)
}
