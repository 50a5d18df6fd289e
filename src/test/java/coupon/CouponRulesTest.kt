package coupon

import app.coupon.model.CouponCodeType
import app.coupon.model.PagedList
import app.coupon2.CouponPresenter
import app.coupon2.CouponPresenter.CouponState
import app.coupon4.CityCardCheck
import app.coupon4.Coupon
import app.coupon4.CouponPlace
import app.coupon4.RequestStatus
import app.navigation3.TabNavigator
import coupons.CouponListViewModel
import app.navigation3.AccountNavigator
import app.navigation3.CouponCodesNavigator
import app.navigation3.CouponNavigator
import com.obrevik.common.user.domain.model.Profile
import com.obrevik.common.user.domain.model.Token
import com.obrevik.common.user.domain.model.User
import coupon.model.ReadableCouponListItem
import di.session.VoucherListPresenter
import di.session.VoucherListPresenter.State
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import session.LoginState
import java.lang.reflect.Proxy
import java.util.Calendar

/** Who may list the redeemable coupons, and that a logged-out user is asked to log in instead of loading a coupon. */
class CouponRulesTest {
    private val validatorPermissions = listOf(
        "smartcity.public.admin.mobile.coupon.handlegetusablecouponsbyvalidator",
        "smartcity.public.admin.mobile.coupon.handlecouponusebyvalidator",
        "smartcity.public.admin.mobile.coupon.handlegetusedcouponstatisticsbyvalidator")
    private val item = ReadableCouponListItem("c1", "Thermal bath", "20%", CouponCodeType.GENERATED, Calendar.getInstance(), Calendar.getInstance())
    private var listCalls = 0

    private fun loggedIn(permissions: List<String>?) = LoginState.LoggedIn(
        User("m@b.example", "x", Profile("M", "B", null, null), permissions), Token("t", "Bearer", "r", 60))

    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun voucherStates(state: LoginState): List<State> {
        val source = object : CouponDataSource {
            override fun getCoupons(): Single<PagedList<ReadableCouponListItem>> = Single.fromCallable { listCalls++; PagedList(listOf(item), 1) }
            override fun getUserProfile(): Observable<LoginState> = Observable.just(state)
        }
        val presenter = VoucherListPresenter(source, noOp<CouponCodesNavigator>(), noOp<AccountNavigator>())
        val states = presenter.state.test()
        presenter.refresh()
        return states.values()
    }

    @Test
    fun aValidatorWithAllThreePermissionsSeesTheRedeemableCoupons() {
        assertEquals(listOf(State.Loading, State.VoucherListLoaded(listOf(item))), voucherStates(loggedIn(validatorPermissions)))
    }

    @Test
    fun aUserMissingOnePermissionGetsNoListAndNoCall() {
        assertEquals(State.Granted, voucherStates(loggedIn(validatorPermissions.drop(1))).last())
        assertEquals(State.NoPermission, voucherStates(LoginState.LoggedOut()).last())
        assertEquals(0, listCalls)
    }

    @Test
    fun aLoggedOutUserIsAskedToLogInWithoutLoadingTheCoupon() {
        var couponCalls = 0
        val repository = object : coupon.repository.CouponRepository {
            override fun getUser(): Observable<LoginState> = Observable.just(LoginState.LoggedOut())
            override fun toggleFavorite(couponId: String) = Completable.complete()
            override fun checkCityCard(): Single<CityCardCheck> = Single.never()
            override fun getCoupon(couponId: String): Single<Coupon> = Single.fromCallable { couponCalls++; throw IllegalStateException() }
        }
        val presenter = CouponPresenter(repository, noOp<CouponNavigator>(), null, null, noOp<AccountNavigator>())
        val states = presenter.state.test()
        presenter.observeCoupon("c1")
        assertEquals(CouponState.AuthenticationNeeded("c1"), states.values().last())
        assertEquals(0, couponCalls)
    }
    @Test
    fun theFavouritesListOfAPlaceKeepsOnlyThatPlacesFavourites() {
        fun coupon(id: String, place: String, favorite: Boolean) = Coupon(id, id, "10%", "", null, "", CouponCodeType.GENERATED, null,
            Calendar.getInstance(), null, null, null, RequestStatus.NOT_REQUESTED, 0, false, null, listOf(CouponPlace(place, place, null)), favorite, null, null)
        val repository = object : app.coupon5.CouponRepository {
            override fun getValidCoupons() = Single.just(listOf(coupon("a", "p1", true), coupon("b", "p1", false), coupon("c", "p2", true)))
            override fun toggleFavorite(couponId: String) = Completable.complete()
            override fun observeCoupons(): Observable<LoginState> = Observable.just(loggedIn(null))
        }
        val viewModel = CouponListViewModel(repository, noOp<CouponNavigator>(), noOp<AccountNavigator>(), noOp<TabNavigator>())
        val states = viewModel.state.test()
        viewModel.loadCouponList("p1", true)
        assertEquals(listOf("a"), (states.values().last() as CouponListViewModel.CouponListState.CouponListLoaded).couponList.map { it.id })
    }
}
