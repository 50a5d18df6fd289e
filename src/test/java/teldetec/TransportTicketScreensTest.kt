package teldetec

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing2.PurchasedProduct
import app.billing2.NewToken
import app.config.BillingModuleConfig
import app.factory.SharedPrefsTicketTokenStorage
import app.ticket4.TicketFragment
import com.obrevik.teldetec.network.dto.MovePurchaseToDeviceDto
import billing.setters.MetroStationListFragment
import ticket.refund.RefundFragment
import app.config.TeldeTecModuleConfig
import app.mapper2.PurchasedProductMapper
import app.navigation3.AccountNavigator
import app.purchase.result2.SuccessfulPurchaseFragment
import com.obrevik.billing.network.dto.BillingInformationRequestDto
import app.navigation3.TabNavigator
import com.obrevik.billing.BillingModule
import com.obrevik.billing.RouterDispatcherBillingModuleNavigator
import com.obrevik.budapest13.R
import com.obrevik.teldetec.RouterDispatcherTeldeTecModuleNavigator
import com.obrevik.teldetec.TeldeTecModule
import com.obrevik.teldetec.network.TeldeTecWebService
import com.obrevik.teldetec.network.dto.PurchaseProductDto
import com.obrevik.weather.ScreenHost
import com.squareup.moshi.Moshi
import app.teldetec.productlist.ProductTypeListFragment
import elnotor.ui.ElnoTorFragment
import productlist.ProductListFragment2
import purchasesummary.PurchaseSummaryFragment
import ticket.ui.purchase.PurchasePrepareFragment
import ticketpayment.TicketPaymentFragment
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import testing.SignedInUser
import ticket.ui.TicketListFragment
import ticket.ui.TicketStartFragment
import torvirio.ui.TorviRioFragment

/**
 * The transport ticket screens reached through the ticket module and its navigator, as the module
 * assembler wires them, against the stand-in server with a freshly registered user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TransportTicketScreensTest {
    private val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
    private val users = SignedInUser("traveller")
    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private val billingNavigator = RouterDispatcherBillingModuleNavigator(host)
    private val billing = BillingModule(
        users, OkHttpClient(), host, null, BillingModuleConfig(), billingNavigator, noOp<AccountNavigator>(), noOp<TabNavigator>(),
    ).also { it.refresh(); host.modules += it }
    private val navigator = RouterDispatcherTeldeTecModuleNavigator(host)
    private val module = TeldeTecModule(
        host, OkHttpClient(), TeldeTecModuleConfig(null), BillingModuleConfig(), users, null, noOp<AccountNavigator>(),
        noOp<TabNavigator>(), navigator, billing.getBillingService(), billingNavigator,
    ).also { it.refresh(); host.modules += it }

    /** The stand-in's ticket API, to set up and read back what the user holds there. */
    private val http = OkHttpClient()
    private val api = Retrofit.Builder().baseUrl("https://api.townapp.example/api/v1/nmfr/")
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).client(http).build()
        .create(TeldeTecWebService::class.java)

    private fun bought(productId: String): String {
        val started = users.submitCodeForSingle { api.startPurchase(it, PurchaseProductDto(productId, 1, null, null, "billing-1")) }.blockingGet()
        http.newCall(Request.Builder().url(started.paymentRedirectUrl!! + "/pay").build()).execute().close()
        return started.purchaseId
    }

    private fun heldTicket(purchaseId: String, status: String = "VALID"): PurchasedProduct? =
        users.submitCodeForSingle { api.getPurchasedProducts(it, status) }.blockingGet()
            .map { PurchasedProductMapper.toPurchasedProduct(it) }.firstOrNull { it.purchaseId == purchaseId }

    private inline fun <reified T> screen(route: String): T = host.supportFragmentManager.findFragmentByTag(route) as T

    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun myTicketsListTheValidTicketsTheUserHolds() {
        bought("P-DAY")
        bought("P-SZ-SINGLE")

        navigator.ticketLists()
        val start = screen<TicketStartFragment>("/nmfr_ticket")
        host.awaitUntil { start.childFragmentManager.fragments.isNotEmpty() }
        val rows = (start.childFragmentManager.fragments.first() as TicketListFragment).binding.ticketListRecyclerView
        host.awaitUntil { rows.childCount == 2 }

        assertEquals(setOf("24-hour ticket", "Szeged single ticket"), rows.texts(R.id.rightTextView).toSet())
    }

    @Test
    fun choosingACityAndATicketTypeListsItsTickets() {
        navigator.torviRio(null, null)
        val cities = screen<TorviRioFragment>("/city/lists").binding.torviRio
        host.awaitUntil { cities.childCount == 2 }
        assertEquals(listOf("Budapest", "Szeged"), cities.texts(R.id.loadingTextView))

        cities.getChildAt(0).performClick()
        val types = screen<ProductTypeListFragment>("/ticket/producttypes").binding
        host.awaitUntil { types.items.childCount == 2 }
        assertEquals("Budapest", types.toolbarPanel.title.text.toString())
        assertEquals(listOf("Single tickets", "Passes"), types.items.texts(R.id.title))

        types.items.getChildAt(1).performClick()
        val products = screen<ProductListFragment2>("/ticket/products").binding.list
        host.awaitUntil { products.childCount == 1 }
        assertEquals(listOf("24-hour ticket"), products.texts(R.id.rightTextView))
    }

    /** Polling for the purchase status asks every five seconds. */
    private fun ScreenHost.awaitLong(done: () -> Boolean) {
        repeat(3) { if (!done()) awaitUntil(done) }
    }

    @Test
    fun aTicketBoughtWithTheChosenBillingProfileIsPaidOnThePaymentPage() {
        billing.getBillingService()
            .addBillingInformation(BillingInformationRequestDto("Vera Kovacs", "Magyarország", "1051", "Budapest", "Nádor", "utca", "7", ""))
            .blockingGet()
        navigator.purchasePrepare("BKV", "P-SINGLE")
        val form = screen<PurchasePrepareFragment>("/purchase/prepare").binding
        host.awaitUntil { form.ticketHeader.productName.text.toString() == "Single ticket" }
        form.navigateToPurchaseSummary.performClick()

        val summary = screen<PurchaseSummaryFragment>("/purchase/summary").binding
        host.awaitUntil { summary.billingGroup.childCount == 1 }
        (summary.billingGroup.getChildAt(0) as RadioButton).isChecked = true
        summary.payButton.performClick()

        val page = { host.supportFragmentManager.findFragmentByTag("/ticket/payment") as TicketPaymentFragment? }
        host.awaitLong { page()?.view?.let { shadowOf(page()!!.binding.webView).lastLoadedUrl } != null }
        val payment = page()!!.binding.webView
        val paymentUrl = shadowOf(payment).lastLoadedUrl
        http.newCall(Request.Builder().url("$paymentUrl/pay").build()).execute().close()
        shadowOf(payment).webViewClient.onPageStarted(payment, "$paymentUrl/pay", null)

        host.awaitLong { host.supportFragmentManager.findFragmentByTag("/purchase/successful") != null }
        val done = screen<SuccessfulPurchaseFragment>("/purchase/successful").binding
        assertEquals("Ticket: Single ticket", done.bodyText.text.toString())
        val purchaseId = done.sourceText.text.toString()
        assertEquals("Single ticket", heldTicket(purchaseId)!!.productName)
    }

    @Test
    fun aTicketOnAnotherDeviceIsMovedToThisOne() {
        val purchaseId = bought("P-DAY")
        navigator.elnoTor(heldTicket(purchaseId)!!)
        val details = screen<ElnoTorFragment>("/ticket/details").binding
        host.awaitUntil { details.moveProductButton.visibility == View.VISIBLE }

        details.moveProductButton.performClick()
        host.awaitUntil { details.qrCode.visibility == View.VISIBLE }

        assertEquals(1L, heldTicket(purchaseId)!!.remainingDeviceChange)
    }

    @Test
    fun anUnusedTicketIsRefundedFromItsDetails() {
        val purchaseId = bought("P-DAY")
        navigator.elnoTor(heldTicket(purchaseId)!!)
        val details = screen<ElnoTorFragment>("/ticket/details").binding
        host.awaitUntil { details.stornoButton.visibility == View.VISIBLE }

        details.stornoButton.performClick()
        host.awaitLong { host.supportFragmentManager.findFragmentByTag("/purchase/refund") != null }

        assertEquals("Refund requested", screen<RefundFragment>("/purchase/refund").binding.subtitleText.text.toString())
        assertEquals(true, heldTicket(purchaseId, "INVALID")!!.storno)
    }

    @Test
    fun theChosenMetroStationValidatesTheTicketOnThisDevice() {
        val purchaseId = bought("P-SINGLE")
        val token = users.submitCodeForSingle { api.movePurchaseToDevice(it, MovePurchaseToDeviceDto(purchaseId)) }.blockingGet().tokenId
        SharedPrefsTicketTokenStorage(host).saveToken(NewToken(token, purchaseId))

        navigator.metroStationList(purchaseId)
        val stations = screen<MetroStationListFragment>("/ticket/metrostation").binding.metroStationListRecyclerView
        host.awaitUntil { stations.childCount == 2 }
        assertEquals(listOf("Deak Ferenc ter", "Keleti palyaudvar"), stations.texts(R.id.additionalTextView))
        stations.getChildAt(0).performClick()
        val ticket = screen<TicketFragment>("/ticket/secret_screen").binding
        host.awaitUntil { ticket.messageText.text.toString() == "Single ticket" }

        assertEquals("Single ticket", ticket.messageText.text.toString())
        assertEquals("Deak Ferenc ter", heldTicket(purchaseId)!!.lastEntryPointName)
    }
}
