package teldetec

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing2.NewToken
import app.binding.ButtonGridBinding
import app.factory.SharedPrefsTicketTokenStorage
import app.ticket4.TicketFragment
import app.transport.formatTotalDiscount
import app.ui.formatDate
import com.obrevik.teldetec.network.dto.MovePurchaseToDeviceDto
import billing.setters.MetroStationListFragment
import ticket.refund.RefundFragment
import app.purchase.result2.SuccessfulPurchaseFragment
import app.purchase.result2.UnsuccessfulPurchaseFragment
import com.obrevik.billing.BillingModule
import com.obrevik.billing.network.dto.BillingInformationRequestDto
import com.obrevik.budapest13.R
import app.teldetec.productlist.ProductTypeListFragment
import databinding.FragmentPurchasePrepareBinding
import drasalio.DrasaLioFragment
import elnotor.ui.ElnoTorFragment
import productlist.ProductListFragment2
import purchasesummary.PurchaseSummaryFragment
import ticket.ui.purchase.PurchasePrepareFragment
import ticketpayment.TicketPaymentFragment
import java.time.Instant
import java.time.temporal.ChronoUnit
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.Program
import ticket.ui.TicketListFragment
import ticket.ui.TicketStartFragment
import torvirio.ui.TorviRioFragment

/**
 * The transport ticket screens reached from the program's start: the Transport tickets tab and the
 * routes that the app's links and widget open, against the stand-in server with a freshly
 * registered user.
 */
@RunWith(RobolectricTestRunner::class)
class TransportTicketScreensTest {
    private val program = Program()
    private val users = program.signIn("traveller")

    private val tickets = StandInTickets(users)

    /** A bought ticket moved to this device, as the details screen's move button stores it. */
    private fun boughtOnThisDevice(productId: String): String {
        val purchaseId = tickets.bought(productId)
        val token = users.submitCodeForSingle { tickets.api.movePurchaseToDevice(it, MovePurchaseToDeviceDto(purchaseId)) }.blockingGet().tokenId
        SharedPrefsTicketTokenStorage(program.app).saveToken(NewToken(token, purchaseId))
        return purchaseId
    }

    /** Polling for the purchase status asks every five seconds. */
    private fun awaitLong(done: () -> Boolean) = program.awaitUntil(30, done)

    private inline fun <reified T : androidx.fragment.app.Fragment> shownOrNull(): T? =
        program.find(program.activity.supportFragmentManager, T::class.java)

    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    /** My tickets in the Transport tickets tab: the rows of the first list. */
    private fun myTickets(count: Int): RecyclerView {
        program.openTab(R.string.menuItemTeldeTec)
        val start = program.shown<TicketStartFragment>()
        program.awaitUntil { start.childFragmentManager.fragments.isNotEmpty() }
        val rows = (start.childFragmentManager.fragments.first() as TicketListFragment).binding.ticketListRecyclerView
        program.awaitUntil { rows.adapter!!.itemCount == count }
        return rows
    }

    /** Each row as the list's adapter binds it: the tab's frame shows only the first rows on the screen. */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.boundTexts(id: Int) = (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).let { rows ->
        (0 until rows.itemCount).map { i ->
            rows.createViewHolder(this, rows.getItemViewType(i)).also { rows.bindViewHolder(it, i) }.itemView.findViewById<TextView>(id).text.toString()
        }
    }

    @Test
    fun myTicketsListTheValidTicketsTheUserHolds() {
        tickets.bought("P-DAY")
        tickets.bought("P-SZ-SINGLE")

        val rows = myTickets(2)

        assertEquals(setOf("24-hour ticket", "Szeged single ticket"), rows.boundTexts(R.id.rightTextView).toSet())
    }

    /** A day ticket that ended long ago lists under Expired, its details say so and offer no move. */
    @Test
    fun aTicketWhoseEndHasPassedListsUnderExpiredAndNotUnderValid() {
        tickets.bought("P-SINGLE")
        tickets.bought("P-DAY", Instant.now().minus(40, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString())

        assertEquals(listOf("Single ticket"), myTickets(1).boundTexts(R.id.rightTextView))
        val start = program.shown<TicketStartFragment>()
        start.binding.chipAll.performClick()
        val expired = { (start.childFragmentManager.findFragmentByTag("f2") as TicketListFragment?)?.binding?.ticketListRecyclerView }
        program.awaitUntil { expired()?.adapter?.itemCount == 1 && expired()!!.childCount == 1 }
        assertEquals(listOf("24-hour ticket"), expired()!!.boundTexts(R.id.rightTextView))

        expired()!!.getChildAt(0).performClick()
        program.idle()
        val details = program.shown<ElnoTorFragment>().binding
        program.awaitUntil { details.commentsText.text.isNotEmpty() }
        assertEquals("Expired", details.commentsText.text.toString())
        assertEquals(View.GONE, details.moveProductButton.visibility)
    }

    @Test
    fun choosingACityAndATicketTypeListsItsTickets() {
        program.openTab(R.string.menuItemTeldeTec)
        program.shown<TicketStartFragment>().binding.addButton.performClick()
        program.idle()
        val cities = program.shown<TorviRioFragment>().binding.torviRio
        program.awaitUntil { cities.childCount == 2 }
        assertEquals(listOf("Budapest", "Szeged"), cities.texts(R.id.loadingTextView))

        cities.getChildAt(0).performClick()
        program.idle()
        val types = program.shown<ProductTypeListFragment>().binding
        program.awaitUntil { types.items.childCount == 2 }
        assertEquals("Budapest", types.toolbarPanel.title.text.toString())
        assertEquals(listOf("Single tickets", "Passes"), types.items.texts(R.id.title))

        types.items.getChildAt(1).performClick()
        program.idle()
        val products = program.shown<ProductListFragment2>().binding.list
        program.awaitUntil { products.childCount == 1 }
        assertEquals(listOf("24-hour ticket"), products.texts(R.id.rightTextView))
    }

    /**
     * Buys a ticket (a single one unless [productId] says otherwise) with the user's billing profile up to
     * the payment page, [choosing] on the form first, then follows the page's link.
     */
    private fun buyTicketAndFollow(link: String, productId: String = "P-SINGLE", choosing: (FragmentPurchasePrepareBinding) -> Unit = {}) {
        BillingModule.getInstance().getBillingService()
            .addBillingInformation(BillingInformationRequestDto("Vera Kovacs", "Magyarország", "1051", "Budapest", "Nádor", "utca", "7", ""))
            .blockingGet()
        program.open("/purchase/prepare", Bundle().apply {
            putString("ARGUMENT_SELECTED_OWNERID", "BKV")
            putString("ARGUMENT_SELECTED_PRODUCTID", productId)
        })
        val form = program.shown<PurchasePrepareFragment>().binding
        program.awaitUntil { form.ticketHeader.productName.text.isNotEmpty() }
        choosing(form)
        form.navigateToPurchaseSummary.performClick()
        program.idle()

        val summary = program.shown<PurchaseSummaryFragment>().binding
        program.awaitUntil { summary.billingGroup.childCount == 1 }
        (summary.billingGroup.getChildAt(0) as RadioButton).isChecked = true
        summary.payButton.performClick()

        val page = { shownOrNull<TicketPaymentFragment>() }
        awaitLong { shadowOf(page()!!.binding.webView).lastLoadedUrl != null }
        val payment = page()!!.binding.webView
        val paymentUrl = shadowOf(payment).lastLoadedUrl
        tickets.http.newCall(Request.Builder().url("$paymentUrl/$link").build()).execute().close()
        shadowOf(payment).webViewClient.onPageStarted(payment, "$paymentUrl/$link", null)
    }

    @Test
    fun aTicketBoughtWithTheChosenBillingProfileIsPaidOnThePaymentPage() {
        buyTicketAndFollow("pay")

        awaitLong { shownOrNull<SuccessfulPurchaseFragment>() != null }
        val done = program.shown<SuccessfulPurchaseFragment>().binding
        assertEquals("Ticket: Single ticket", done.bodyText.text.toString())
        val purchaseId = done.sourceText.text.toString()
        assertEquals("Single ticket", tickets.held(purchaseId)!!.productName)
    }

    @Test
    fun threeTicketsBoughtAtOnceShowQuantityThreeAndThreeTimesThePrice() {
        buyTicketAndFollow("pay") { form -> form.quantityValue.value = 3 }

        awaitLong { shownOrNull<SuccessfulPurchaseFragment>() != null }
        val done = program.shown<SuccessfulPurchaseFragment>().binding
        assertEquals("Quantity: 3", done.authorText.text.toString())
        assertEquals(program.app.formatTotalDiscount(R.string.purchase_total_price, 1350.0), done.titleText.text.toString())
    }

    /** A pass whose start the user picks: Pay needs one of the stand-in's periods, and the ticket is held from the chosen one's start. */
    @Test
    fun aPassIsBoughtForThePeriodChosenAndPayWithoutAPeriodShowsTheFieldsError() {
        var chosen = ""
        buyTicketAndFollow("pay", "P-DAY") { form ->
            program.awaitUntil { form.typeInput.adapter?.count == 4 }
            form.navigateToPurchaseSummary.performClick()
            assertEquals(program.app.getString(R.string.ticketFieldRequired), form.intervalDropdownWrapper.error.toString())
            form.typeInput.onItemClickListener.onItemClick(ListView(program.activity), View(program.activity), 2, 2)
            chosen = form.typeInput.adapter.getItem(2).toString()
        }

        awaitLong { shownOrNull<SuccessfulPurchaseFragment>() != null }
        val held = tickets.held(program.shown<SuccessfulPurchaseFragment>().binding.sourceText.text.toString(), "FUTURE_VALID")!!
        assertEquals(chosen, "${held.validityStart!!.formatDate()} - ${held.validityEnd!!.formatDate()}")
    }

    @Test
    fun aPaymentCancelledOnThePaymentPageEndsOnTheUnsuccessfulPurchaseScreen() {
        buyTicketAndFollow("cancel")

        awaitLong { shownOrNull<UnsuccessfulPurchaseFragment>() != null }
        assertEquals("Payment cancelled", program.shown<UnsuccessfulPurchaseFragment>().binding.bodyText.text.toString())
    }

    @Test
    fun aTicketOnAnotherDeviceIsMovedToThisOne() {
        val purchaseId = tickets.bought("P-DAY")
        myTickets(1).getChildAt(0).performClick()
        program.idle()
        val details = program.shown<ElnoTorFragment>().binding
        program.awaitUntil { details.moveProductButton.visibility == View.VISIBLE }

        details.moveProductButton.performClick()
        program.awaitUntil { details.qrCode.visibility == View.VISIBLE }

        assertEquals(1L, tickets.held(purchaseId)!!.remainingDeviceChange)
    }

    @Test
    fun anUnusedTicketIsRefundedFromItsDetails() {
        val purchaseId = tickets.bought("P-DAY")
        myTickets(1).getChildAt(0).performClick()
        program.idle()
        val details = program.shown<ElnoTorFragment>().binding
        program.awaitUntil { details.stornoButton.visibility == View.VISIBLE }

        details.stornoButton.performClick()
        awaitLong { shownOrNull<RefundFragment>() != null }

        assertEquals("Refund requested", program.shown<RefundFragment>().binding.subtitleText.text.toString())
        assertEquals(true, tickets.held(purchaseId, "INVALID")!!.storno)
    }

    @Test
    fun theChosenMetroStationValidatesTheTicketOnThisDevice() {
        val purchaseId = boughtOnThisDevice("P-SINGLE")

        program.open("/ticket/metrostation", Bundle().apply { putString("ARGUMENT_PURCHASEID", purchaseId) })
        val stations = program.shown<MetroStationListFragment>().binding.metroStationListRecyclerView
        program.awaitUntil { stations.childCount == 2 }
        assertEquals(listOf("Deak Ferenc ter", "Keleti palyaudvar"), stations.texts(R.id.additionalTextView))
        stations.getChildAt(0).performClick()
        program.awaitUntil { program.shown<TicketFragment>().binding.messageText.text.toString() == "Single ticket" }

        assertEquals("Single ticket", program.shown<TicketFragment>().binding.messageText.text.toString())
        assertEquals("Deak Ferenc ter", tickets.held(purchaseId)!!.lastEntryPointName)
    }

    /** The camera is a device that is not here: the code that it would decode goes to the scanner screen's own handler. */
    @Test
    fun aScannedStationCodeValidatesTheTicketOnThisDevice() {
        val purchaseId = boughtOnThisDevice("P-SINGLE")
        shadowOf(program.app).grantPermissions(Manifest.permission.CAMERA)
        ButtonGridBinding.bind(myTickets(1).getChildAt(0)).scanCode.performClick()
        program.idle()

        program.shown<DrasaLioFragment>().handleBarcode("M2-KELETI")
        program.awaitUntil { program.shown<TicketFragment>().binding.messageText.text.toString() == "Single ticket" }

        assertEquals("Keleti palyaudvar", tickets.held(purchaseId)!!.lastEntryPointName)
    }
}
