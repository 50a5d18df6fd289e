package coupon

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.coupon6.CouponListFragment
import com.obrevik.budapest13.R
import com.obrevik.coupon.network.CouponWebService
import com.obrevik.coupon.network.dto.CouponDto
import com.squareup.moshi.Moshi
import coupon.detail.CouponDetailFragment
import io.reactivex.rxjava3.core.Completable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.io.ByteArrayInputStream
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import testing.Program

/**
 * The coupon screens reached from the running program, through its Services tabs and router,
 * against the stand-in server with a freshly registered and signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
class CouponScreensTest {
    private val program = Program()
    private val host get() = program.activity
    private val user = program.signIn("shopper")

    private val service = Retrofit.Builder().baseUrl("https://api.townapp.example/api/v2/")
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).client(OkHttpClient()).build()
        .create(CouponWebService::class.java)

    /** The user's coupon as the stand-in holds it. */
    private fun held(id: String): CouponDto = user.submitCodeForSingle { service.getCoupon(it, id) }.blockingGet()

    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    private fun shown(text: String) = views(host.window.decorView).any { it is TextView && it.isShown && it.text.toString() == text }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The coupon list that is on screen (the full list or the favourites tab). */
    private fun shownList(): CouponListFragment? = views(host.window.decorView).firstNotNullOfOrNull { view ->
        fragments(host.supportFragmentManager).filterIsInstance<CouponListFragment>().firstOrNull { it.view === view && view.isShown }
    }

    private fun listTitles(): List<String> {
        val rows = shownList()?.binding?.couponListHolder ?: return emptyList()
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.coupon_title).text.toString() }
    }

    private fun detail() = program.find(host.supportFragmentManager, CouponDetailFragment::class.java)

    /** Opens the coupons tab and taps the coupon with the given title. */
    private fun openDetails(title: String): CouponDetailFragment {
        program.openTab(R.string.menuItemCoupon)
        program.awaitUntil(30) { title in listTitles() }
        val rows = shownList()!!.binding.couponListHolder
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.coupon_title).text.toString() == title }.performClick()
        program.awaitUntil(30) { detail()?.view != null && shown(title) }
        return detail()!!
    }

    @Test
    fun theListShowsTheUsersCouponsAndAFavouriteLandsInTheFavouritesList() {
        program.openTab(R.string.menuItemCoupon)
        program.awaitUntil(30) { listTitles().size == 3 }
        assertEquals(listOf("Thermal bath", "Museum pass", "Bike rental"), listTitles())

        shownList()!!.binding.couponListHolder.getChildAt(1).findViewById<View>(R.id.coupon_favorite).performClick()
        program.awaitUntil(30) { held("c2").isFavorite == true }
        assertEquals(true, held("c2").isFavorite)

        // The favourites as their link opens them (the tab's list was loaded with the coupons tab, and refreshing is off).
        program.open("/coupon/favorite_list")
        program.awaitUntil(30) { listTitles() == listOf("Museum pass") }
        assertEquals(listOf("Museum pass"), listTitles())
    }

    @Test
    fun theDetailsShowTheUsersCodeAndTheFavouriteToggleReachesTheServer() {
        val binding = openDetails("Thermal bath").binding
        assertEquals(held("c1").couponCode, binding.barcodeText.text.toString())
        assertTrue(binding.barCodeImageView.isShown)
        assertTrue(binding.barcodeTypeChipGroup.isShown)

        detail()!!.onOptionsItemSelected(RoboMenuItem(R.id.favorite))
        program.awaitUntil(30) { shown("Added to favourites") }
        assertEquals(true, held("c1").isFavorite)
    }

    @Test
    fun aCouponForCardHoldersAsksForTheCityCardWhenTheUserHasNone() {
        openDetails("Museum pass")
        program.awaitUntil(30) { detail()?.binding?.requestButton?.isShown == true && detail()!!.binding.requestButton.isEnabled }
        detail()!!.binding.requestButton.performClick()
        val messages = { ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() } }
        program.awaitUntil(30) { "This coupon is for city card holders. Ask the city card office for a city card to request it." in messages() }
        assertTrue(messages().toString(), "This coupon is for city card holders. Ask the city card office for a city card to request it." in messages())
    }

    @Test
    fun theTermsShowTheArticleTheServerHolds() {
        openDetails("Thermal bath").binding.termLinkTextView.performClick()
        val web = { views(host.window.decorView).filterIsInstance<WebView>().firstOrNull { it.isShown } }
        program.awaitUntil(30) { web()?.let { shadowOf(it).lastLoadDataWithBaseURL } != null }
        assertTrue(shadowOf(web()!!).lastLoadDataWithBaseURL.data.contains("One coupon a person; it can be redeemed once."))
        assertEquals(false, views(host.window.decorView).filterIsInstance<CheckBox>().any { it.isShown })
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

    /** The user already holds a city card and registers it, as the city card's application screens send it. */
    private fun holdACityCard() {
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
        listOf("firstName" to "Vera", "lastName" to "Kovacs", "gender" to "female", "birthDate" to "1990-01-01", "birthPlace" to "Budapest",
            "motherName" to "Anna Nagy", "email" to user.email, "mobile" to "+36301234567", "city" to "Budapest", "zipCode" to "1011",
            "street" to "Fo utca", "houseNumber" to "1", "applicationType" to "cardholder", "cardNumber" to "CC12345678")
            .forEach { (name, value) -> form.addFormDataPart(name, value) }
        listOf("frontImage", "backImage").forEach { form.addFormDataPart(it, "$it.jpg", ByteArray(64) { 1 }.toRequestBody("image/jpeg".toMediaType())) }
        user.submitCodeForCompletable { auth ->
            Completable.fromAction {
                OkHttpClient().newCall(Request.Builder().url("https://backend.example/api/v1/citycard").header("Authorization", auth)
                    .post(form.build()).build()).execute().use { check(it.isSuccessful) }
            }
        }.blockingAwait()
    }

    /**
     * As a card holder, asks for the document-only coupon from its details, accepts the terms (the
     * Continue button waits for that) and attaches a PDF of [size] bytes on the request form, then sends it.
     */
    private fun requestWithDocument(size: Int) {
        holdACityCard()
        Robolectric.setupContentProvider(Documents::class.java, "coupon.docs")
        openDetails("Museum pass")
        program.awaitUntil(30) { detail()!!.binding.requestButton.isShown && detail()!!.binding.requestButton.isEnabled }
        detail()!!.binding.requestButton.performClick()
        program.awaitUntil(30) { views(host.window.decorView).any { it is CheckBox && it.isShown } }
        val accept = views(host.window.decorView).filterIsInstance<Button>().first { it.isShown && it.text == "Continue" }
        assertEquals(false, accept.isEnabled)
        views(host.window.decorView).filterIsInstance<CheckBox>().first { it.isShown }.performClick()
        accept.performClick()

        program.awaitUntil(30) { shown("Add a document") }
        views(host.window.decorView).filterIsInstance<Button>().first { it.isShown && it.text == "Add a document" }.performClick()
        program.awaitUntil(30) { shadowOf(host).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(host).nextStartedActivityForResult
        val document = Uri.parse("content://coupon.docs/$size")
        shadowOf(host.contentResolver).registerInputStream(document, ByteArrayInputStream(ByteArray(size) { 37 }))
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(document))
        val send = views(host.window.decorView).filterIsInstance<Button>().first { it.isShown && it.text == "Request coupon" }
        program.awaitUntil(30) { send.isEnabled }
        send.performClick()
    }

    @Test
    fun aRequestWithADocumentReachesTheServerAndShowsTheCompletedScreen() {
        requestWithDocument(2048)
        program.awaitUntil(30) { shown("Done") }
        assertTrue(shown("Your coupon request was sent. We will let you know when it is approved."))
        assertEquals("requested", held("c2").requestStatus)
    }

    @Test
    fun aDocumentOverTenMegabytesIsRefusedBeforeSending() {
        requestWithDocument(11 * 1024 * 1024)
        program.awaitUntil(30) { shown("The file may be at most 10 MB") }
        assertTrue(shown("The file may be at most 10 MB"))
        assertEquals("not_requested", held("c2").requestStatus)
    }
}
