package dashboard

import android.content.Intent
import android.widget.TextView
import app.banner4.BannerView
import app.config.BannerModuleConfig
import app.config.DashboardModuleConfig
import app.dashboard.di.DashboardFragment
import app.dashboard.di.ShortcutGroupView
import app.ui.DashboardItem
import app.ui.DashboardItemType
import app.ui.LaunchMode
import androidx.recyclerview.widget.RecyclerView
import app.navigation3.ArticleNavigator
import app.navigation3.CouponNavigator
import app.navigation3.PlaceItemNavigator
import app.navigation3.TabNavigator
import app.coupon.service.CouponValidationService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.robolectric.fakes.RoboMenuItem
import session.LoginState
import app.ui.binding3.ConstraintDualImageBinding
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview
import com.obrevik.article.ArticleModule
import com.obrevik.article.RouterDispatcherArticleModuleNavigator
import com.obrevik.banner.BannerModule
import com.obrevik.dashboard.BehaviorSubjectDashboard
import com.obrevik.dashboard.DashboardModule
import com.obrevik.dashboard.RouterDispatcherDashboardModuleNavigator
import com.obrevik.weather.ScreenHost
import dashboard.edit.ui.EditDashboardFragment
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.SignedInUser

/**
 * The dashboard with the cards that the banner and news modules add, and its editor, reached
 * through the dashboard module's routes; the banners are the stand-in's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DashboardScreensTest {
    private val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
    private val dashboard = BehaviorSubjectDashboard()
    private val client = OkHttpClient()
    private var user: CouponValidationService = SignedInUser("dashboard")
    private val calls = mutableListOf<String>()

    private inline fun <reified T> recorder(): T = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, args ->
        calls += m.name + (args?.joinToString(",", "(", ")") ?: "()")
        null
    } as T

    private fun open(url: String, withNews: Boolean = true) {
        BannerModule(host, client, user, host, dashboard, BannerModuleConfig, recorder<TabNavigator>(), recorder<ArticleNavigator>(),
            recorder<CouponNavigator>(), recorder<PlaceItemNavigator>()).refresh()
        if (withNews) {
            ArticleModule(RouterDispatcherArticleModuleNavigator(host), app.config.ArticleModuleConfig(null), client, user, dashboard,
                recorder<TabNavigator>()).refresh()
        }
        val module = DashboardModule(dashboard, host.applicationContext, DashboardModuleConfig(null), RouterDispatcherDashboardModuleNavigator(host))
        module.refresh()
        host.modules += module
        host.dispatch(url, null)
    }

    private fun carousel(): CarouselRecyclerview {
        val fragment = host.supportFragmentManager.findFragmentByTag("/dashboard") as DashboardFragment
        host.awaitUntil { fragment.binding.contentLayout.childCount > 0 }
        val banner = fragment.binding.contentLayout.getChildAt(0) as BannerView
        val carousel = banner.findViewById<CarouselRecyclerview>(com.obrevik.budapest13.R.id.carousel)
        host.awaitUntil { (carousel.adapter?.itemCount ?: 0) > 0 }
        return carousel
    }

    private fun tapBanner(carousel: CarouselRecyclerview, position: Int) {
        val adapter = carousel.adapter!!
        val holder = adapter.createViewHolder(carousel, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        holder.itemView.performClick()
    }

    @Test
    fun theDashboardShowsTheModulesCardsInTheDefaultOrderWithTheServersBanners() {
        open("/dashboard")
        val fragment = host.supportFragmentManager.findFragmentByTag("/dashboard") as DashboardFragment
        host.awaitUntil { fragment.binding.contentLayout.childCount == 2 }
        // The default order puts the banners above the news card.
        assertTrue(fragment.binding.contentLayout.getChildAt(0) is BannerView)
        assertEquals(2, carousel().adapter!!.itemCount)
    }

    @Test
    fun tappingAnOutsideBannerOpensItsAddressOverHttps() {
        open("/dashboard", withNews = false)
        tapBanner(carousel(), 0)
        val started = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://city.example/winter", started.dataString)
    }

    @Test
    fun tappingADeepLinkBannerOpensTheArticleOfTheNewsSection() {
        open("/dashboard", withNews = false)
        tapBanner(carousel(), 1)
        assertEquals(listOf("articleItemDetail(hir,1)"), calls)
    }

    @Test
    fun theEditorListsTheCardsInOrderAndKeepsTheLastOne() {
        open("/dashboard/edit", withNews = false)
        val editor = host.supportFragmentManager.findFragmentByTag("/dashboard/edit") as EditDashboardFragment
        val selected = editor.binding.secondListView
        host.awaitUntil { selected.childCount == 1 }
        val row = ConstraintDualImageBinding.bind(selected.getChildAt(0))
        assertEquals("Banners", row.labelView.text.toString())
        // Removing the only card is refused with a message, and the card stays.
        row.secondIconView.performClick()
        host.awaitUntil { true }
        assertEquals(1, selected.adapter!!.itemCount)
        val message = host.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals("The dashboard needs at least one card.", message.text.toString())
    }

    @Test
    fun theEditMenuItemOpensTheEditor() {
        open("/dashboard", withNews = false)
        val fragment = host.supportFragmentManager.findFragmentByTag("/dashboard") as DashboardFragment
        assertTrue(fragment.onOptionsItemSelected(RoboMenuItem(com.obrevik.budapest13.R.id.editorMenuItem)))
        assertTrue(host.supportFragmentManager.findFragmentByTag("/dashboard/edit") is EditDashboardFragment)
    }

    @Test
    fun bannersTheServerRefusesLeaveTheCarouselHidden() {
        user = object : CouponValidationService {
            override val state: Observable<LoginState> = Observable.just(LoginState.LoggedOut())
            override fun submitCodeForCompletable(action: (code: String) -> Completable) = action("Bearer nope")
            override fun <T : Any> submitCodeForSingle(action: (code: String) -> Single<T>) = action("Bearer nope")
        }
        open("/dashboard", withNews = false)
        val fragment = host.supportFragmentManager.findFragmentByTag("/dashboard") as DashboardFragment
        host.awaitUntil { fragment.binding.contentLayout.childCount > 0 }
        val banner = fragment.binding.contentLayout.getChildAt(0) as BannerView
        val carousel = banner.findViewById<CarouselRecyclerview>(com.obrevik.budapest13.R.id.carousel)
        host.awaitUntil { false }
        assertEquals(0, carousel.adapter?.itemCount ?: 0)
        assertEquals(android.view.View.GONE, carousel.visibility)
    }

    /** A shortcut card as the city card or parking modules add one. */
    private class Shortcut : DashboardItem {
        override val type = DashboardItemType.SHORTCUTS
        override val category = LaunchMode.SHORTCUT
        override val titleRes = com.obrevik.budapest13.R.string.dashboard_shortcuts
        override fun createView(context: android.content.Context) = TextView(context)
    }

    @Test
    fun shortcutCardsAreGatheredInOneRowWhereTheFirstOneStands() {
        dashboard.add(Shortcut())
        open("/dashboard", withNews = false)
        dashboard.add(Shortcut())
        val fragment = host.supportFragmentManager.findFragmentByTag("/dashboard") as DashboardFragment
        fragment.presenter.refresh()
        host.awaitUntil { fragment.binding.contentLayout.childCount == 2 }
        val group = fragment.binding.contentLayout.getChildAt(1) as ShortcutGroupView
        assertEquals(2, group.findViewById<RecyclerView>(com.obrevik.budapest13.R.id.recyclerView).adapter!!.itemCount)
    }
}
