package vignette

import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.injection.field.UnsuccessfulPurchaseFragment
import app.lannebex.ValidVignetteListFragment
import app.parking.CurrentSessionHolder
import app.vignette.list.VignetteListFragment
import app.vignette.purchase.SuccessfulPurchaseFragment
import app.vignette.start.VignetteStartFragment
import app.vignette.typelist.TypeListFragment
import billing.di.VignettePurchaseSummaryFragment
import com.obrevik.billing.BillingModule
import com.obrevik.billing.network.dto.BillingInformationRequestDto
import com.obrevik.budapest13.R
import com.obrevik.nmfrcommon.network.dto.NmfrVehicleRequestDto
import com.obrevik.nmfrvehicle.NmfrVehicleModule
import elsaza.ElsaZaFragment
import io.reactivex.rxjava3.core.Single
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import testing.Program
import vignette.ui.VignetteDetailsFragment
import vignette2.OverviewFragment

/**
 * The vignette screens from the program's start: the vignette tab of a freshly registered user, with
 * the vehicle and billing profile that the program's vehicle and billing modules send to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class VignetteScreensTest {
    private val program = Program()
    private val user = program.signIn("motorist")

    @After
    fun forgetTheSession() = CurrentSessionHolder.clear()

    private inline fun <reified T : Fragment> shownOrNull(): T? = program.find(program.activity.supportFragmentManager, T::class.java)

    private fun car(): String {
        val vehicles = NmfrVehicleModule.instance.vehicleServiceOrNull
        vehicles.addVehicle(NmfrVehicleRequestDto("Family", "CAR", "ABC123", "HU", true)).blockingAwait()
        return vehicles.getVehicles().blockingGet().single().id
    }

    private fun addBillingProfile() = BillingModule.getInstance().getBillingService()
        .addBillingInformation(BillingInformationRequestDto("Kovacs Vera", "Magyarország", "1051", "Budapest", "Nádor", "utca", "7", ""))
        .blockingGet()

    /** The tab of the start screen's pager at [page], once the pager has been laid out as on a phone screen. */
    private inline fun <reified T : Fragment> tab(page: Int): T {
        program.awaitUntil { shownOrNull<VignetteStartFragment>()?.binding?.pager?.adapter != null }
        val start = program.shown<VignetteStartFragment>()
        start.binding.pager.currentItem = page
        start.binding.pager.apply { measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1200, MeasureSpec.EXACTLY)); layout(0, 0, 720, 1200) }
        program.awaitUntil { start.childFragmentManager.fragments.any { it is T } }
        return start.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    private fun RecyclerView.texts() = (0 until childCount).map { (getChildAt(it).findViewById<TextView>(R.id.vignette_item_title)).text.toString() }

    /** Waits for [done] through the payment status polls, which come five seconds apart. */
    private fun awaitPolls(done: () -> Boolean) = repeat(6) { if (!done()) program.awaitUntil(done = done) }

    /** On the vignette tab's overview, chooses the vignette type listed as [type] for the car and goes on to the summary. */
    private fun chooseAVignette(type: String): VignettePurchaseSummaryFragment {
        program.openTab(R.string.menuItemNmfrVignette)
        val overview = tab<OverviewFragment>(0)
        program.awaitUntil { overview.binding.vehicleSelector.title.text.startsWith("ABC123") }
        assertEquals("ABC123 (HU) Family", overview.binding.vehicleSelector.title.text.toString())

        overview.binding.vignetteTypeSelector.root.performClick()
        program.idle()
        val types = program.shown<TypeListFragment>().binding.recyclerView
        program.awaitUntil { types.childCount > 3 }
        // The county vignettes are listed below the fold: the user swipes the list up to them.
        if (type !in types.texts()) types.scrollBy(0, types.height)
        program.idle()
        types.getChildAt(types.texts().indexOf(type)).performClick()
        program.idle()

        val chosen = tab<OverviewFragment>(0)
        program.awaitUntil { chosen.binding.buyVignette.isEnabled }
        assertEquals(type, chosen.binding.vignetteTypeSelector.title.text.toString())
        chosen.binding.buyVignette.performClick()
        program.idle()
        return program.shown()
    }

    /** Pays a vignette of [type] (a month one unless told) on the stand-in's payment page, which answers [result]. */
    private fun payAVignette(result: String, type: String = "Monthly national vignette") {
        car()
        addBillingProfile()
        val summary = chooseAVignette(type).binding
        program.awaitUntil { summary.continueToPayment.isEnabled }
        summary.continueToPayment.performClick()
        program.awaitUntil { shownOrNull<ElsaZaFragment>() != null }

        val page = program.shown<ElsaZaFragment>().binding.webView
        awaitPolls { shadowOf(page).lastLoadedUrl != null }
        val url = shadowOf(page).lastLoadedUrl + result
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().close()
        // The payment page leads back to the app's server, which the screen watches for.
        shadowOf(page).webViewClient.onPageStarted(page, url, null)
    }

    /** A month vignette for the car that the user bought and paid two months ago. */
    private fun boughtTwoMonthsAgo(vehicleId: String) {
        val base = "https://api.townapp.example/api/v1/nmfr/motorway/vignette/"
        val start = OffsetDateTime.now().minusMonths(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"))
        val body = """{"vignetteType":"MONTH","billingInfoId":"b1","validStartDate":"$start",""" +
            """"vehicle":{"id":"$vehicleId","vehicleType":"CAR","licensePlateNumber":"ABC123","countryCode":"HU"}}"""
        user.submitCodeForSingle { auth ->
            Single.fromCallable {
                val client = OkHttpClient()
                val purchase = client.newCall(Request.Builder().url(base + "purchase").header("Authorization", auth)
                    .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }
                val id = Regex("\"purchaseId\"\\s*:\\s*\"([^\"]+)\"").find(purchase)?.groupValues?.get(1) ?: error(purchase)
                client.newCall(Request.Builder().url(base + "pay/$id").build()).execute().use { it.code }
            }
        }.blockingGet()
    }

    @Test
    fun choosingAVehicleAndATypeLeadsToTheSummaryWithTheStandInsPrice() {
        car()
        addBillingProfile()
        val summary = chooseAVignette("Monthly national vignette").binding
        program.awaitUntil { summary.rightLabel.text.isNotEmpty() }
        assertEquals(listOf("8,900 Ft", "250 Ft", "9,150 Ft"), listOf(summary.errorText, summary.stepText, summary.rightLabel).map { it.text.toString() })
    }

    @Test
    fun afterA10DayVignetteACountyVignetteIsChosenWithItsCountyAndTheStandInsPrice() {
        payAVignette("", "10-day national vignette")
        awaitPolls { shownOrNull<SuccessfulPurchaseFragment>() != null }

        val summary = chooseAVignette("Yearly vignette: Pest county").binding
        program.awaitUntil { summary.rightLabel.text.isNotEmpty() }
        assertEquals(listOf("Yearly vignette: Pest county", "6,660 Ft", "250 Ft", "6,910 Ft"),
            listOf(summary.helperText, summary.errorText, summary.stepText, summary.rightLabel).map { it.text.toString() })
    }

    @Test
    fun aPaidPurchaseOpensTheSuccessScreenAndTheVignetteIsListedWithItsDetails() {
        payAVignette("")
        awaitPolls { shownOrNull<SuccessfulPurchaseFragment>() != null }
        assertEquals("Total: 9,150 Ft", program.shown<SuccessfulPurchaseFragment>().binding.titleText.text.toString())

        program.openTab(R.string.menuItemNmfrVignette)
        val list = tab<VignetteListFragment>(1).binding.recyclerView
        program.awaitUntil { list.childCount == 1 }
        list.getChildAt(0).findViewById<android.view.View>(R.id.vignette_detail_action_button).performClick()
        program.idle()

        val details = program.shown<VignetteDetailsFragment>().binding
        assertEquals(listOf("Monthly national vignette", "ABC123 (HU)", "8,900 Ft", "9,150 Ft"),
            listOf(details.countText, details.dateText, details.badgeText, details.detailText).map { it.text.toString() })

        // Buy again offers the same type again on the vignette tab.
        details.actionButton.performClick()
        program.idle()
        val again = tab<OverviewFragment>(0)
        program.awaitUntil { again.binding.buyVignette.isEnabled }
        assertEquals("Monthly national vignette", again.binding.vignetteTypeSelector.title.text.toString())
    }

    @Test
    fun aCancelledPaymentOpensTheFailureScreenWithTheServersReason() {
        payAVignette("?result=cancel")
        awaitPolls { shownOrNull<UnsuccessfulPurchaseFragment>() != null }

        assertEquals("payment_cancelled", program.shown<UnsuccessfulPurchaseFragment>().binding.footerView.text.toString())
    }

    @Test
    fun anExpiredVignetteIsListedAmongTheInvalidOnes() {
        boughtTwoMonthsAgo(car())
        program.openTab(R.string.menuItemNmfrVignette)
        program.awaitUntil { shownOrNull<VignetteStartFragment>() != null }

        program.shown<VignetteStartFragment>().onOptionsItemSelected(RoboMenuItem(R.id.vignette_invalid_item))
        program.idle()
        val invalid = program.shown<ValidVignetteListFragment>().binding.recyclerView
        program.awaitUntil { invalid.childCount == 1 }
        assertEquals("Monthly national vignette", binding.DetailBinding.bind(invalid.getChildAt(0)).noteView.text.toString())
    }
}
