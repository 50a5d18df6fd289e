package article

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.article4.ArticleDetailFragment
import app.coupon.service.CouponValidationService
import app.di.ModuleProviders
import app.navigation.FragmentNavigator
import app.navigation.UrlRouter
import app.navigation3.TabNavigator
import app.ui.ActionHandler
import app.ui.BaseAppBarFragment
import app.ui.DashboardItems
import app.ui.formatDate
import com.obrevik.dashboard.BehaviorSubjectDashboard
import article.list.ArticleListFragment
import com.obrevik.article.ArticleModule
import com.obrevik.article.RouterDispatcherArticleModuleNavigator
import com.obrevik.budapest13.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Proxy
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import session.LoginState

/**
 * The news list and article screens, reached through the article module's routes in the router
 * and its navigator, against the stand-in's articles with a guest token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NewsScreensTest {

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

    private val client = OkHttpClient()
    private val guest = object : CouponValidationService {
        private val token = client.newCall(
            Request.Builder().url("https://city-portal.example/api/v2/iam/auth/web/open")
                .post("{}".toRequestBody("application/json".toMediaType())).build()
        ).execute().use { JSONObject(it.body!!.string()).getString("accessToken") }
        override val state: Observable<LoginState> = Observable.just(LoginState.LoggedOut())
        override fun submitCodeForCompletable(action: (code: String) -> Completable) = action("Bearer $token")
        override fun <T : Any> submitCodeForSingle(action: (code: String) -> Single<T>) = action("Bearer $token")
    }

    private val host = Robolectric.buildActivity(Host::class.java).setup().get()
    private val router = UrlRouter(
        FragmentNavigator(null, ModuleProviders.provideMenuRepository(host)).also { it.attach(host) },
        ModuleProviders.provideMenuRepository(host),
    )
    private val navigator = RouterDispatcherArticleModuleNavigator(router)

    /** The app's news configuration, or the same with the category filter (shown for cached modules). */
    private fun register(filterable: Boolean = false, dashboard: DashboardItems? = null) {
        val appConfig: ArticleModule.Configuration = app.config.ArticleModuleConfig(null)
        val config = if (!filterable) appConfig else object : ArticleModule.Configuration by appConfig {
            override val isCached = true
        }
        val tabs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TabNavigator::class.java)) { _, _, _ -> null } as TabNavigator
        val module = ArticleModule(navigator, config, client, guest, dashboard, tabs).also { it.refresh() }
        ModuleProviders.provideNavigationRouter(ModuleProviders.provideModulesMap() as MutableMap, router)
            .registerModule(module, module.title)
    }

    private fun openNews(filterable: Boolean = false): ArticleListFragment {
        register(filterable)
        navigator.articleList("hir")
        idle()
        return host.supportFragmentManager.findFragmentByTag("/article/hir") as ArticleListFragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        idle()
    }

    private fun ArticleListFragment.titles(): List<String> {
        val rows = binding.newsListHolder
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.articleTitle).text.toString() }
    }

    @Test
    fun theNewsListShowsTheServersValidArticles() {
        val list = openNews()
        awaitUntil { list.titles().size == 2 }

        assertEquals(listOf("Bridge closed for repairs", "Christmas market opens"), list.titles())
    }

    @Test
    fun aCategoryChosenInTheFilterKeepsOnlyItsArticles() {
        val list = openNews(filterable = true)
        awaitUntil { list.titles().size == 2 }

        list.onOptionsItemSelected(RoboMenuItem(R.id.articleListFilter))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, 1, 1)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitUntil { list.titles().size == 1 }

        assertEquals(listOf("Bridge closed for repairs"), list.titles())
    }

    @Test
    fun anArticleTappedInTheListOpensWithItsTextAndContent() {
        val list = openNews()
        awaitUntil { list.titles().size == 2 }

        list.binding.newsListHolder.getChildAt(0).performClick()
        idle()
        val detail = host.supportFragmentManager.findFragmentByTag("/article/hir/1") as ArticleDetailFragment
        awaitUntil { detail.binding.titleTextView.text.isNotEmpty() }

        with(detail.binding) {
            assertEquals("Bridge closed for repairs", titleTextView.text.toString())
            assertEquals("Traffic", subTitleTextView.text.toString())
            assertEquals(java.util.Date.from(java.time.Instant.parse("2026-12-01T08:00:00Z")).formatDate(), dateTextView.text.toString())
            assertEquals("The chain bridge closes for a week.", leadTextView.text.toString())
            assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("The bridge <b>closes</b> from Monday."))
        }
    }

    @Test
    fun theDashboardNewsCardListsTheArticlesAndOpensOne() {
        val dashboard = BehaviorSubjectDashboard()
        register(dashboard = dashboard)
        val card = dashboard.dashboardItems.blockingFirst().single().createView(host) as android.view.ViewGroup
        awaitUntil { card.childCount == 3 }

        assertEquals(listOf("News", "Bridge closed for repairs", "Christmas market opens"), (0 until card.childCount).map { (card.getChildAt(it) as TextView).text.toString() })
        card.getChildAt(2).performClick()
        idle()
        val detail = host.supportFragmentManager.findFragmentByTag("/article/hir/2") as ArticleDetailFragment
        awaitUntil { detail.binding.titleTextView.text.isNotEmpty() }
        assertEquals("Christmas market opens", detail.binding.titleTextView.text.toString())
    }

    @Test
    fun anArticleTheServerDoesNotKnowShowsTheErrorMessage() {
        register()
        navigator.articleItemDetail("hir", "999")
        idle()
        awaitUntil { host.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }

        assertEquals("Something went wrong. Please try again.", host.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        val detail = host.supportFragmentManager.findFragmentByTag("/article/hir/999") as ArticleDetailFragment
        assertEquals("", detail.binding.titleTextView.text.toString())
    }
}
