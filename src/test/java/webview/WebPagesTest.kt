package webview

import app.config.ImpressumModuleConfig
import app.impressum.ImpressumFragment
import app.ui.MenuItemEntry
import com.obrevik.budapest13.R
import com.obrevik.forum.ForumModule
import com.obrevik.impressum.ImpressumModule
import com.obrevik.impressum.RouterDispatcherImpressumModuleNavigator
import com.obrevik.smartcity.moduleconfig.ForumModuleConfiguration
import com.obrevik.weather.ScreenHost
import com.obrevik.webview.WebViewModule
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.forum.ForumFragment

/**
 * The FAQ, customer service, legal, impressum and forum pages reached through their modules and
 * navigators as the module assembler wires them, the content coming from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebPagesTest {
    private val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()

    private val webViewModule = WebViewModule(object : WebViewModule.ModuleConfig {
        override val serverBaseUrl = "https://city.example/api/"
    }, SignedInUser(), OkHttpClient()).also { it.refresh(); host.modules += it }

    /** A configuration built as ModuleAssembler builds it, from its menu entry. */
    private fun <T> config(name: String, textId: Int) =
        Class.forName(name).getConstructor(MenuItemEntry::class.java).newInstance(MenuItemEntry(textId, 1, null)) as T

    private fun openWebPage(configName: String, textId: Int): WebViewFragment {
        webViewModule.register(config(configName, textId))
        val url = webViewModule.items.single().moduleUrl
        host.dispatch(url)
        return host.supportFragmentManager.findFragmentByTag(url) as WebViewFragment
    }

    private fun WebViewFragment.shownHtml(): String? {
        val web = shadowOf(binding.webView)
        this@WebPagesTest.host.awaitUntil { web.lastLoadDataWithBaseURL != null }
        return web.lastLoadDataWithBaseURL?.data
    }

    private fun impressum(): ImpressumModule = ImpressumModule(
        config("app.config.ImpressumModuleConfig", R.string.menuItemImpressum),
        RouterDispatcherImpressumModuleNavigator(host)
    ).also { it.refresh(); host.modules += it }

    @Test
    fun theFaqShowsTheNewestPublishedFaqContent() {
        val page = openWebPage("app.config.FaqWebViewConfig", R.string.menuItemFaq)

        assertTrue(page.shownHtml()!!.contains("<body><p>How do I buy a ticket?</p></body>"))
    }

    @Test
    fun customerServiceLoadsTheChatPageWithJavaScript() {
        val web = openWebPage("app.config.CustomerServiceWebViewConfig", R.string.menuItemCustomerService).binding.webView

        assertEquals("https://go.crisp.chat/chat/embed/?website_id=YOUR_CRISP_WEBSITE_ID&user_nickname=TownAppUser", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
    }

    @Test
    fun termsOpenedFromTheImpressumShowTheNewestPublishedVersion() {
        impressum()
        host.dispatch("/impressum")
        (host.supportFragmentManager.findFragmentByTag("/impressum") as ImpressumFragment).binding.secondButton.performClick()
        val page = host.supportFragmentManager.findFragmentByTag("/impressum/terms_and_conditions") as WebViewFragment

        val html = page.shownHtml()!!
        assertTrue(html, html.contains("Terms of 2026.") && !html.contains("Draft terms."))
    }

    @Test
    fun aGroupWithoutContentShowsAnErrorInsteadOfAPage() {
        webViewModule.register(object : WebViewModule.WebViewConfig {
            override val page = app.ui.MenuItem2(1, R.string.menuItemChat, null, "", null)
            override val url: String? = null
            override val titleResId = R.string.menuItemChat
            override val contentGroup = "NO_SUCH_GROUP"
            override val isSubscreen = false
            override val isAjaxPage = false
        })
        host.dispatch(webViewModule.items.single().moduleUrl)
        val page = host.supportFragmentManager.fragments.single() as WebViewFragment
        host.awaitUntil { page.presenter.state.blockingFirst() is WebViewPresenter.ViewState.Error }

        assertEquals("Something went wrong. Please try again.", host.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        assertEquals(null, shadowOf(page.binding.webView).lastLoadDataWithBaseURL)
    }

    @Test
    fun theImpressumShowsTheAppVersionAndContact() {
        impressum()
        host.dispatch("/impressum")
        val screen = (host.supportFragmentManager.findFragmentByTag("/impressum") as ImpressumFragment).binding

        assertEquals("Contact: info@townapp.example", screen.appContactTextView.text.toString())
        assertEquals(host.packageManager.getPackageInfo(host.packageName, 0).versionName, screen.appVersionText.text.toString())
    }

    @Test
    fun theForumModuleOpensTheForumPageFromItsMenuItem() {
        val forum = ForumModule(config("com.obrevik.smartcity.moduleconfig.ForumModuleConfiguration", R.string.menuItemForum))
        host.modules += forum
        host.dispatch(forum.items.single().moduleUrl)

        assertTrue(host.supportFragmentManager.findFragmentByTag("/forum") is ForumFragment)
    }

    @Test
    fun aPageIsRegisteredOncePerRouteAndOnlyWithAMenuEntry() {
        webViewModule.register(config("app.config.FaqWebViewConfig", R.string.menuItemFaq))
        webViewModule.register(config("app.config.FaqWebViewConfig", R.string.menuItemFaq))
        webViewModule.register(Class.forName("app.config.CustomerServiceWebViewConfig").getConstructor(MenuItemEntry::class.java)
            .newInstance(null) as WebViewModule.WebViewConfig)

        assertEquals(listOf("/webview/${R.string.menuItemFaq}/"), webViewModule.items.map { it.moduleUrl })
    }

    @Test
    fun aMailLinkInAPageOpensTheMailAppInsteadOfLoading() {
        val web = openWebPage("app.config.CustomerServiceWebViewConfig", R.string.menuItemCustomerService).binding.webView
        val link = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse("mailto:help%40townapp.example")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }

        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
        val mail = shadowOf(host).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_SENDTO to "help@townapp.example", mail.action to mail.data.schemeSpecificPart)
    }
}
