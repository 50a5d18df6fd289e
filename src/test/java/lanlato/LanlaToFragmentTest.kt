package lanlato

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.config.LanlaToConfig
import app.coupon.service.CouponValidationService
import app.navigation3.AccountNavigator
import app.navigation3.TabNavigator
import app.ui.ActionHandler
import app.ui.BaseAppBarFragment
import app.ui.MenuEntry
import app.ui.StateHolder
import com.google.android.material.tabs.TabLayout
import com.obrevik.budapest13.R
import com.obrevik.lanlato.LanlaToModule
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.LoginState

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LanlaToFragmentTest {

    class Host : AppCompatActivity(), ActionHandler {
        var appBar: View? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.container })
        }
        override fun handle(fragment: BaseAppBarFragment) {
            fragment.createAppBar(findViewById(R.id.container))?.let { appBar = it }
        }
    }

    class Page : BaseAppBarFragment() {
        override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding =
            { inflater, _, _ -> FrameLayout(inflater.context).let { ViewBinding { it } } }
        override fun onInitialized() {}
    }

    private val logins = mutableListOf<String>()

    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private fun item(textId: Int, url: String, badge: Int?) =
        MenuEntry.MenuItem2(textId, null, url, null, null, null, badge)

    private fun openCityGroup(): Pair<LanlaToFragment, LanlaToModule> {
        val menu = mapOf(
            MenuEntry.MenuGroup(R.string.menuGroupHome, R.drawable.ic_menu_group_home) to
                listOf(item(R.string.menuItemDashboard, "/dashboard", null)),
            MenuEntry.MenuGroup(R.string.menuGroupCity, R.drawable.ic_menu_group_city) to
                listOf(item(R.string.menuItemNews, "/news", 3), item(R.string.menuItemEvents, "/events", null)),
        )
        val userService = object : CouponValidationService {
            override val state: Observable<LoginState> = Observable.just(LoginState.LoggedOut())
            override fun submitCodeForCompletable(action: (code: String) -> Completable) = Completable.complete()
            override fun <T : Any> submitCodeForSingle(action: (code: String) -> Single<T>): Single<T> = Single.never()
        }
        val module = LanlaToModule(
            LanlaToConfig, OkHttpClient(), userService,
            fake<TabNavigator> { if (it == "findFragmentByUrl") Page() else null },
            fake<AccountNavigator> { logins += it; null },
            object : StateHolder<Map<MenuEntry.MenuGroup, List<MenuEntry.MenuItem2>>> {
                override val state = Observable.just(menu)
            })
        module.refresh()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val frame = LanlaToFragment().apply {
            arguments = Bundle().apply { putString("groupTextId", R.string.menuGroupCity.toString()) }
        }
        host.supportFragmentManager.beginTransaction().add(R.id.container, frame).commitNow()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (frame.binding.tabBar.tabCount == 0) Thread.sleep(20)
        }
        return frame to module
    }

    @Test
    fun groupShowsATabPerItemWithBadges() {
        val (frame, module) = openCityGroup()
        val tabs: TabLayout = frame.binding.tabBar
        assertEquals(listOf("News", "Events"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(3, tabs.getTabAt(0)!!.badge!!.number)

        module.badge.move(R.string.menuItemEvents, 5)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, tabs.getTabAt(1)!!.badge!!.number)
    }

    @Test
    fun toolbarShowsTheGroupAndSendsAGuestToLogin() {
        val (frame, _) = openCityGroup()
        val appBar = (frame.requireActivity() as Host).appBar!!
        assertEquals("City", appBar.findViewById<TextView>(R.id.toolbar_title).text.toString())
        appBar.findViewById<View>(R.id.avatar).performClick()
        assertEquals(listOf("login"), logins)
    }
}
