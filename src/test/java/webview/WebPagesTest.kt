package webview

import app.impressum.ImpressumFragment
import app.ui.MenuItemEntry
import com.obrevik.budapest13.R
import com.obrevik.webview.WebViewModule
import editprofile.SelfDeleteFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.Program
import ui.forum.ForumFragment

/**
 * The FAQ, customer service, legal, impressum and forum pages of the running program, opened from
 * their menu tabs, the content coming from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    private val program = Program()

    /** Lets the main looper run until [done] holds (the network runs on RxJava's io threads). */

    /** The page shown to the user: the resumed one (a tabbed frame keeps its neighbour tabs' pages too). */
    private fun shownPage(fm: androidx.fragment.app.FragmentManager = program.activity.supportFragmentManager): WebViewFragment? =
        fm.fragments.firstNotNullOfOrNull { f -> (f as? WebViewFragment)?.takeIf { it.isResumed } ?: shownPage(f.childFragmentManager) }

    private fun openWebPage(menuItemTextId: Int): WebViewFragment {
        program.openTab(menuItemTextId)
        return shownPage() ?: error("no page shown")
    }

    private fun shownHtml(web: android.webkit.WebView): String? {
        program.awaitUntil { shadowOf(web).lastLoadDataWithBaseURL != null }
        return shadowOf(web).lastLoadDataWithBaseURL?.data
    }

    @Test
    fun theFaqShowsTheNewestPublishedFaqContent() {
        val page = openWebPage(R.string.menuItemFaq)

        assertTrue(shownHtml(page.binding.webView)!!.contains("<body><p>How do I buy a ticket?</p></body>"))
    }

    @Test
    fun customerServiceLoadsTheChatPageWithJavaScript() {
        val web = openWebPage(R.string.menuItemCustomerService).binding.webView

        assertEquals("https://go.crisp.chat/chat/embed/?website_id=YOUR_CRISP_WEBSITE_ID&user_nickname=TownAppUser", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
    }

    @Test
    fun termsOpenedFromTheImpressumShowTheNewestPublishedVersion() {
        program.openTab(R.string.menuItemImpressum)
        program.shown<ImpressumFragment>().binding.secondButton.performClick()
        program.idle()

        val html = shownHtml(shownPage()!!.binding.webView)!!
        assertTrue(html, html.contains("Terms of 2026.") && !html.contains("Draft terms."))
    }

    @Test
    fun theImpressumShowsTheAppVersionAndContact() {
        program.openTab(R.string.menuItemImpressum)
        val screen = program.shown<ImpressumFragment>().binding

        assertEquals("Contact: info@townapp.example", screen.appContactTextView.text.toString())
        assertEquals(program.activity.packageManager.getPackageInfo(program.activity.packageName, 0).versionName, screen.appVersionText.text.toString())
    }

    @Test
    fun theForumMenuItemOpensTheForumPage() {
        program.openTab(R.string.menuItemForum)

        program.shown<ForumFragment>()
    }

    @Test
    fun aPageIsRegisteredOncePerRouteAndOnlyWithAMenuEntry() {
        val module = WebViewModule.instance
        val before = module.items.map { it.moduleUrl }
        module.register(Class.forName("app.config.FaqWebViewConfig").getConstructor(MenuItemEntry::class.java)
            .newInstance(MenuItemEntry(R.string.menuItemFaq, 1, null)) as WebViewModule.WebViewConfig)
        module.register(Class.forName("app.config.CustomerServiceWebViewConfig").getConstructor(MenuItemEntry::class.java)
            .newInstance(null) as WebViewModule.WebViewConfig)

        assertTrue(before.contains("/webview/${R.string.menuItemFaq}/"))
        assertEquals(before, module.items.map { it.moduleUrl })
    }

    @Test
    fun aMailLinkInAPageOpensTheMailAppInsteadOfLoading() {
        val web = openWebPage(R.string.menuItemCustomerService).binding.webView
        val link = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse("mailto:help%40townapp.example")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }

        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
        val mail = shadowOf(program.activity).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_SENDTO to "help@townapp.example", mail.action to mail.data.schemeSpecificPart)
    }

    @Test
    fun theDeleteAccountScreenShowsTheNewestAccountDeletionInformation() {
        program.signIn("rita")
        program.open("/self-delete-request")

        val html = shownHtml(program.shown<SelfDeleteFragment>().requireView().findViewById(R.id.webView))!!
        assertTrue(html, html.contains("<p>Your data is removed in 30 days.</p>"))
    }
}
