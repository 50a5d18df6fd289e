package vignette

import android.os.Bundle
import android.view.View.MeasureSpec
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.BillingModuleConfig
import app.config.NmfrVehicleModuleConfig
import app.config.NmfrVignetteModuleConfig
import app.injection.field.UnsuccessfulPurchaseFragment
import app.navigation3.AccountNavigator
import app.navigation3.BillingNavigator
import app.navigation3.TabNavigator
import app.navigation3.VehicleNavigator
import app.parking.CurrentSessionHolder
import app.vignette.list.VignetteListFragment
import app.vignette.purchase.SuccessfulPurchaseFragment
import app.vignette.start.VignetteStartFragment
import app.vignette.typelist.TypeListFragment
import billing.di.VignettePurchaseSummaryFragment
import com.obrevik.billing.BillingModule
import com.obrevik.billing.RouterDispatcherBillingModuleNavigator
import com.obrevik.billing.network.dto.BillingInformationRequestDto
import com.obrevik.budapest13.R
import com.obrevik.nmfrcommon.network.dto.NmfrVehicleRequestDto
import com.obrevik.nmfrvehicle.NmfrVehicleModule
import com.obrevik.nmfrvehicle.RouterDispatcherNmfrVehicleModuleNavigator
import com.obrevik.nmfrvignette.NmfrVignetteModule
import com.obrevik.nmfrvignette.RouterDispatcherNmfrVignetteModuleNavigator
import com.obrevik.weather.ScreenHost
import elsaza.ElsaZaFragment
import java.lang.reflect.Proxy
import java.util.Date
import motorway.vignette.MotorwayVignetteRow
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import parking6.Vehicle
import parking6.VehicleType
import testing.SignedInUser
import vignette.ui.VignetteDetailsFragment
import vignette2.OverviewFragment

/**
 * The vignette screens reached through the vignette module and its navigator, as the module
 * assembler wires them (with the vehicle and billing modules it takes its services from), against
 * the stand-in server with a freshly registered user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VignetteScreensTest {
    private val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
    private val users = SignedInUser("motorist")
    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /** The tab bar reopens the vignette tab (the start screen) with the given content, as the lanlato module does. */
    private val tabs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TabNavigator::class.java)) { _, method, args ->
        if (method.name == "lanlaToByMenuItemTextIdReplaced") host.dispatch("/vignette/start", (args[1] as Bundle?) ?: Bundle())
        null
    } as TabNavigator

    private val vehicles = NmfrVehicleModule(
        users, OkHttpClient(), NmfrVehicleModuleConfig(null), RouterDispatcherNmfrVehicleModuleNavigator(host), noOp<AccountNavigator>(),
    ).also { it.refresh(); host.modules += it }
    private val billing = BillingModule(
        users, OkHttpClient(), host, null, BillingModuleConfig(), RouterDispatcherBillingModuleNavigator(host), noOp<AccountNavigator>(), tabs,
    ).also { it.refresh(); host.modules += it }
    private val navigator = RouterDispatcherNmfrVignetteModuleNavigator(host)
    private val module = NmfrVignetteModule(
        OkHttpClient(), NmfrVignetteModuleConfig(null), BillingModuleConfig(), users, noOp<AccountNavigator>(), navigator,
        billing.getBillingService(), noOp<BillingNavigator>(), noOp<VehicleNavigator>(), vehicles.vehicleServiceOrNull, tabs,
    ).also { it.refresh(); host.modules += it }

    @After
    fun forgetTheSession() = CurrentSessionHolder.clear()

    private inline fun <reified T> screen(url: String) = host.supportFragmentManager.findFragmentByTag(url) as T

    private fun car(): Vehicle {
        vehicles.vehicleServiceOrNull.addVehicle(NmfrVehicleRequestDto("Family", "CAR", "ABC123", "HU", true)).blockingAwait()
        val id = vehicles.vehicleServiceOrNull.getVehicles().blockingGet().single().id
        return Vehicle(id, "Family", VehicleType.CAR, "ABC123", "HU", true)
    }

    private fun addBillingProfile() = billing.getBillingService()
        .addBillingInformation(BillingInformationRequestDto("Kovacs Vera", "Magyarország", "1051", "Budapest", "Nádor", "utca", "7", ""))
        .blockingGet()

    /** The tab of the start screen's pager at [page], once the pager has been laid out as on a phone screen. */
    private inline fun <reified T> tab(page: Int): T {
        val start = screen<VignetteStartFragment>("/vignette/start")
        host.awaitUntil { start.binding.pager.adapter != null }
        start.binding.pager.currentItem = page
        start.binding.pager.apply { measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1200, MeasureSpec.EXACTLY)); layout(0, 0, 720, 1200) }
        host.awaitUntil { start.childFragmentManager.fragments.any { it is T } }
        return start.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    private fun RecyclerView.texts() = (0 until childCount).map { (getChildAt(it).findViewById<TextView>(R.id.vignette_item_title)).text.toString() }

    /** Waits for [done] through the payment status polls, which come five seconds apart. */
    private fun awaitPolls(done: () -> Boolean) = repeat(6) { if (!done()) host.awaitUntil(done) }

    /** Opens the summary for a month vignette and pays it on the stand-in's payment page, which answers [result]. */
    private fun payAMonthVignette(result: String) {
        addBillingProfile()
        navigator.vignettePurchaseSummary(MotorwayVignetteRow("MONTH"), car(), Date())
        val summary = screen<VignettePurchaseSummaryFragment>("/vignette/summary").binding
        host.awaitUntil { summary.continueToPayment.isEnabled }
        summary.continueToPayment.performClick()
        host.awaitUntil { host.supportFragmentManager.findFragmentByTag("/vignette/payment") != null }

        val page = screen<ElsaZaFragment>("/vignette/payment").binding.webView
        awaitPolls { shadowOf(page).lastLoadedUrl != null }
        val url = shadowOf(page).lastLoadedUrl + result
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().close()
        // The payment page leads back to the app's server, which the screen watches for.
        shadowOf(page).webViewClient.onPageStarted(page, url, null)
    }

    @Test
    fun choosingAVehicleAndATypeLeadsToTheSummaryWithTheStandInsPrice() {
        car()
        addBillingProfile()
        host.dispatch("/vignette/start", Bundle())
        val overview = tab<OverviewFragment>(0)
        host.awaitUntil { overview.binding.vehicleSelector.title.text.startsWith("ABC123") }
        assertEquals("ABC123 (HU) Family", overview.binding.vehicleSelector.title.text.toString())

        overview.binding.vignetteTypeSelector.root.performClick()
        val types = screen<TypeListFragment>("/vignette/type").binding.recyclerView
        host.awaitUntil { types.childCount > 3 }
        assertEquals("Monthly national vignette", types.texts()[2])
        types.getChildAt(2).performClick()

        val chosen = tab<OverviewFragment>(0)
        host.awaitUntil { chosen.binding.buyVignette.isEnabled }
        assertEquals("Monthly national vignette", chosen.binding.vignetteTypeSelector.title.text.toString())
        chosen.binding.buyVignette.performClick()

        val summary = screen<VignettePurchaseSummaryFragment>("/vignette/summary").binding
        host.awaitUntil { summary.rightLabel.text.isNotEmpty() }
        assertEquals(listOf("8,900 Ft", "250 Ft", "9,150 Ft"), listOf(summary.errorText, summary.stepText, summary.rightLabel).map { it.text.toString() })
    }

    @Test
    fun aPaidPurchaseOpensTheSuccessScreenAndTheVignetteIsListedWithItsDetails() {
        payAMonthVignette("")
        awaitPolls { host.supportFragmentManager.findFragmentByTag("/vignette/successfulpayment") != null }
        assertEquals("Total: 9,150 Ft", screen<SuccessfulPurchaseFragment>("/vignette/successfulpayment").binding.titleText.text.toString())

        host.dispatch("/vignette/start", Bundle())
        val list = tab<VignetteListFragment>(1).binding.recyclerView
        host.awaitUntil { list.childCount == 1 }
        list.getChildAt(0).findViewById<android.view.View>(R.id.vignette_detail_action_button).performClick()

        val details = screen<VignetteDetailsFragment>("/vignette/details").binding
        assertEquals(listOf("Monthly national vignette", "ABC123 (HU)", "8,900 Ft", "9,150 Ft"),
            listOf(details.countText, details.dateText, details.badgeText, details.detailText).map { it.text.toString() })
    }

    @Test
    fun aCancelledPaymentOpensTheFailureScreenWithTheServersReason() {
        payAMonthVignette("?result=cancel")
        awaitPolls { host.supportFragmentManager.findFragmentByTag("/vignette/failedpayment") != null }

        assertEquals("payment_cancelled", screen<UnsuccessfulPurchaseFragment>("/vignette/failedpayment").binding.footerView.text.toString())
    }
}
