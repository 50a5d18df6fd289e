package coupon

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.coupon.service.CouponValidationService
import app.di.ModuleProviders
import app.navigation.FragmentNavigator
import app.navigation.UrlRouter
import app.navigation3.AccountNavigator
import app.ui.ActionHandler
import app.ui.BaseAppBarFragment
import app.ui.MenuProvider
import com.obrevik.budapest13.R
import com.obrevik.common.user.domain.model.Profile
import com.obrevik.common.user.domain.model.Token
import com.obrevik.common.user.domain.model.User
import com.obrevik.couponvalidator.CouponValidatorModule
import com.obrevik.couponvalidator.RouterDispatcherCouponValidatorModuleNavigator
import com.obrevik.user.network.IAMWebService
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import session.LoginState
import testing.SignedInUser
import java.lang.reflect.Proxy

/**
 * The merchant's screens reached through CouponValidatorModule, the url router and its navigator,
 * as the module assembler wires them, with the stand-in's seeded merchant account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VoucherScreensTest {

    class Host : AppCompatActivity(), ActionHandler {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.container })
        }
        override fun handle(fragment: BaseAppBarFragment) {
            fragment.createAppBar(FrameLayout(this))
        }
    }

    private fun retrofit(baseUrl: String) = Retrofit.Builder().baseUrl(baseUrl)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).client(OkHttpClient()).build()

    /** The signed-in merchant as the user module would hand it over: its token and its permissions. */
    private class Merchant(token: String, permissions: List<String>) : CouponValidationService {
        private val bearer = "Bearer $token"
        override val state: Observable<LoginState> = Observable.just(LoginState.LoggedIn(
            User("merchant@townapp.example", "m", Profile("Mia", "Merchant", null, null), permissions), Token(token, "Bearer", "r", 3600)))
        override fun submitCodeForCompletable(action: (code: String) -> Completable) = action(bearer)
        override fun <T : Any> submitCodeForSingle(action: (code: String) -> Single<T>) = action(bearer)
    }

    private val merchant = Merchant(
        retrofit("https://auth-portal.example/").create(IAMWebService::class.java)
            .getRefreshToken("merchant@townapp.example", "Merchant1234", "partner", "secret").blockingGet().accessToken,
        listOf("smartcity.public.admin.mobile.coupon.handlegetusablecouponsbyvalidator",
            "smartcity.public.admin.mobile.coupon.handlecouponusebyvalidator",
            "smartcity.public.admin.mobile.coupon.handlegetusedcouponstatisticsbyvalidator"))

    private val host = Robolectric.buildActivity(Host::class.java).setup().get()
    private val router = UrlRouter(
        FragmentNavigator(null, ModuleProviders.provideMenuRepository(host)).also { it.attach(host) },
        ModuleProviders.provideMenuRepository(host)
    )
    private val navigator = RouterDispatcherCouponValidatorModuleNavigator(router)

    private fun open(user: CouponValidationService) {
        val module = CouponValidatorModule(user, OkHttpClient(), app.config.CouponValidatorModuleConfig(null), navigator,
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountNavigator::class.java)) { _, _, _ -> null } as AccountNavigator
        ).also { it.refresh() }
        ModuleProviders.provideNavigationRouter(mutableMapOf<String, MenuProvider>(), router).registerModule(module, "couponvalidator")
    }

    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    private fun shownTexts() = views(host.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    @Test
    fun theMerchantSeesTheCouponsItMayRedeem() {
        open(merchant)
        navigator.showReadableCouponList()
        awaitUntil { "Museum pass" in shownTexts() }
        assertTrue(shownTexts().containsAll(listOf("Thermal bath", "Museum pass")))
    }

    @Test
    fun aUserWithoutTheValidatorPermissionsIsToldSo() {
        open(SignedInUser("shopper"))
        navigator.showReadableCouponList()
        awaitUntil { "Your account may not redeem coupons" in shownTexts() }
        assertTrue("Your account may not redeem coupons" in shownTexts())
    }
}
