package coupon

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.coupon6.CouponListFragment
import app.di.ModuleProviders
import app.navigation.FragmentNavigator
import app.navigation.UrlRouter
import app.navigation3.AccountNavigator
import app.navigation3.CardNavigator
import app.navigation3.SurveyNavigator
import app.navigation3.TabNavigator
import app.ui.ActionHandler
import app.ui.BaseAppBarFragment
import app.ui.MenuProvider
import com.obrevik.budapest13.R
import com.obrevik.coupon.QuasaZo
import com.obrevik.coupon.RouterDispatcherQuasaZoNavigator
import com.obrevik.coupon.network.CouponWebService
import com.obrevik.coupon.network.dto.CouponDto
import com.squareup.moshi.Moshi
import coupon.detail.CouponDetailFragment
import coupon.mapping.toDomain
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.io.ByteArrayInputStream
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import testing.SignedInUser
import java.lang.reflect.Proxy

/**
 * The coupon screens reached through QuasaZo, the url router and the coupon navigator, as the
 * module assembler wires them, against the stand-in server with a freshly registered user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CouponScreensTest {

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

    private val host = Robolectric.buildActivity(Host::class.java).setup().get()
    private val user = SignedInUser("shopper")
    private val router = UrlRouter(
        FragmentNavigator(null, ModuleProviders.provideMenuRepository(host)).also { it.attach(host) },
        ModuleProviders.provideMenuRepository(host)
    )
    private val navigator = RouterDispatcherQuasaZoNavigator(router)

    init {
        val module = QuasaZo(
            user, null, OkHttpClient(), app.config.QuasaZoConfig(null, null),
            none(AccountNavigator::class.java), navigator, none(TabNavigator::class.java),
            none(CardNavigator::class.java), none(SurveyNavigator::class.java)
        ).also { it.refresh() }
        ModuleProviders.provideNavigationRouter(mutableMapOf<String, MenuProvider>(), router).registerModule(module, "coupon/list")
    }

    private fun <T> none(type: Class<T>): T = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ -> null })

    private val service = Retrofit.Builder().baseUrl("https://api.townapp.example/api/v2/")
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).client(OkHttpClient()).build()
        .create(CouponWebService::class.java)

    /** The user's coupon as the stand-in holds it. */
    private fun held(id: String): CouponDto = user.submitCodeForSingle { service.getCoupon(it, id) }.blockingGet()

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

    private fun shown(text: String) = views(host.window.decorView).any { it is TextView && it.isShown && it.text.toString() == text }

    private fun listTitles(tag: String): List<String> {
        val list = host.supportFragmentManager.findFragmentByTag(tag) as CouponListFragment? ?: return emptyList()
        val rows = list.binding.couponListHolder
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.coupon_title).text.toString() }
    }

    private fun detail() = host.supportFragmentManager.findFragmentByTag("/coupon/details") as CouponDetailFragment?

    @Test
    fun theListShowsTheUsersCouponsAndAFavouriteLandsInTheFavouritesList() {
        router.dispatch("/coupon/list", null)
        awaitUntil { listTitles("/coupon/list").size == 2 }
        assertEquals(listOf("Thermal bath", "Museum pass"), listTitles("/coupon/list"))

        val rows = (host.supportFragmentManager.findFragmentByTag("/coupon/list") as CouponListFragment).binding.couponListHolder
        rows.getChildAt(1).findViewById<View>(R.id.coupon_favorite).performClick()
        awaitUntil { held("c2").isFavorite == true }
        assertEquals(true, held("c2").isFavorite)

        navigator.favoriteCouponList()
        awaitUntil { listTitles("/coupon/favorite_list").isNotEmpty() }
        assertEquals(listOf("Museum pass"), listTitles("/coupon/favorite_list"))
    }

    @Test
    fun theDetailsShowTheUsersCodeAndTheFavouriteToggleReachesTheServer() {
        navigator.couponDetails("c1")
        awaitUntil { detail()?.view != null && shown("Thermal bath") }
        val binding = detail()!!.binding
        assertEquals(held("c1").couponCode, binding.barcodeText.text.toString())
        assertTrue(binding.barCodeImageView.isShown)
        assertTrue(binding.barcodeTypeChipGroup.isShown)

        detail()!!.onOptionsItemSelected(RoboMenuItem(R.id.favorite))
        awaitUntil { shown("Added to favourites") }
        assertEquals(true, held("c1").isFavorite)
    }

    @Test
    fun aCouponForCardHoldersAsksForTheCityCardWhenTheUserHasNone() {
        navigator.couponDetails("c2")
        awaitUntil { detail()?.binding?.requestButton?.isShown == true && detail()!!.binding.requestButton.isEnabled }
        detail()!!.binding.requestButton.performClick()
        awaitUntil { ShadowDialog.getLatestDialog() != null }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals("This coupon is for city card holders. Ask the city card office for a city card to request it.", message)
    }

    @Test
    fun theTermsShowTheArticleTheServerHolds() {
        navigator.showTCOnly("tc1")
        val web = { views(host.window.decorView).filterIsInstance<WebView>().firstOrNull() }
        awaitUntil { web()?.let { shadowOf(it).lastLoadDataWithBaseURL } != null }
        assertTrue(shadowOf(web()!!).lastLoadDataWithBaseURL.data.contains("One coupon a person; it can be redeemed once."))
        assertEquals(false, views(host.window.decorView).filterIsInstance<CheckBox>().any { it.isShown })
    }

    @Test
    fun acceptingTheTermsRequestsTheCouponAndShowsTheCompletedScreen() {
        navigator.showRequestCouponTC(held("c1").toDomain(), "tc1")
        awaitUntil { shown("Request coupon") }
        val button = views(host.window.decorView).filterIsInstance<Button>().first { it.isShown && it.text == "Request coupon" }
        assertEquals(false, button.isEnabled)

        views(host.window.decorView).filterIsInstance<CheckBox>().first { it.isShown }.performClick()
        button.performClick()
        awaitUntil { shown("Done") }
        assertTrue(shown("Your coupon request was sent. We will let you know when it is approved."))
        assertEquals("requested", held("c1").requestStatus)
    }

    /** Where the documents the user picks come from: PDFs, as the system's file picker gives them. */
    class Documents : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "application/pdf"
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /** Opens the request form for the document-only coupon, attaches a PDF of [size] bytes and sends it. */
    private fun requestWithDocument(size: Int) {
        Robolectric.setupContentProvider(Documents::class.java, "coupon.docs")
        navigator.requestCoupon(held("c2").toDomain())
        awaitUntil { shown("Add a document") }
        views(host.window.decorView).filterIsInstance<Button>().first { it.isShown && it.text == "Add a document" }.performClick()
        awaitUntil { shadowOf(host).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(host).nextStartedActivityForResult
        val document = Uri.parse("content://coupon.docs/$size")
        shadowOf(host.contentResolver).registerInputStream(document, ByteArrayInputStream(ByteArray(size) { 37 }))
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(document))
        val send = views(host.window.decorView).filterIsInstance<Button>().first { it.isShown && it.text == "Request coupon" }
        awaitUntil { send.isEnabled }
        send.performClick()
    }

    @Test
    fun aRequestWithADocumentReachesTheServerAndShowsTheCompletedScreen() {
        requestWithDocument(2048)
        awaitUntil { shown("Done") }
        assertTrue(shown("Your coupon request was sent. We will let you know when it is approved."))
        assertEquals("requested", held("c2").requestStatus)
    }

    @Test
    fun aDocumentOverTenMegabytesIsRefusedBeforeSending() {
        requestWithDocument(11 * 1024 * 1024)
        awaitUntil { shown("The file may be at most 10 MB") }
        assertTrue(shown("The file may be at most 10 MB"))
        assertEquals("not_requested", held("c2").requestStatus)
    }
}
