package brineren

import am.TicketListFragment
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import app.di.injectors.TicketWalletFragment
import app.events.featured.FeaturedListFragment
import app.injection.dl.BraneFenDetailsFragment
import app.success.SuccessTicketFragment
import app.ticket.buy.TicketBuyWebViewFragment
import app.ui.binding5.CheckoutBinding
import app.ui.binding5.EventDetailBinding
import app.ui.binding5.HeaderBinding
import app.ui.binding5.ListItemBinding
import app.ui.binding5.SummaryBinding
import app.ui.formatDate
import brineren.wiring.alt.BraneFenListFragment
import com.google.android.material.chip.Chip
import com.obrevik.brineren.databinding.StemxTicketContentBinding
import com.obrevik.budapest13.R
import com.obrevik.user.UserModule
import eventlist.EventBrowserFormFragment
import events.detail.EventDetailFragment
import events.search.ui.EventsSearchFragment
import events.ui.EventsTop10Fragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.LoginState
import testing.Program
import java.time.Instant
import java.util.Date
import app.di.injectors.TicketListFragment as StemXTicketFragment
import app.events.list.EventsListFragment as CategoryEventsFragment
import eventlist.EventsListFragment as BrowserResultFragment
import ticket2.TicketListFragment as EventTicketListFragment

/**
 * The event ticket screens reached from the program's start (menu tabs and the module's routes),
 * against the stand-in server with a freshly registered user.
 */
@RunWith(RobolectricTestRunner::class)
class EventTicketScreensTest {
    private val program = Program().also { it.signIn("fan") }

    /** The reminders that my tickets scheduled go with the test, so later tests start without them. */
    @After
    fun cancelReminders() {
        WorkManager.getInstance(program.app).cancelAllWork().result.get()
    }

    /** Every row of the list, bound by its adapter: only the rows that fit on the screen are laid out. */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.rows() = (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).let { rows ->
        (0 until rows.itemCount).map { rows.createViewHolder(this, rows.getItemViewType(it)).also { holder -> rows.onBindViewHolder(holder, it) }.itemView }
    }

    @Test
    fun theNftListShowsTheUsersNftTicketsNewestFirstAndOpensOne() {
        program.openTab(R.string.menuItemNFT)
        val rows = program.shown<BraneFenListFragment>().binding.ticketListHolder
        val names = { rows.rows().map { ListItemBinding.bind(it).senaryText.text.toString() } }
        program.awaitUntil { names().size == 2 }
        assertEquals(listOf("Retro Rave", "Neon Nights"), names())

        ListItemBinding.bind(rows.getChildAt(0)).contentView.performClick()
        program.idle()
        val details = program.shown<BraneFenDetailsFragment>()
        program.awaitUntil { details.binding.summaryText.text.isNotEmpty() }
        assertEquals(listOf("Retro Rave", "Second Mint"), listOf(details.binding.hintText.text.toString(), details.binding.summaryText.text.toString()))
    }

    @Test
    fun theStemXWalletGroupsTheUsersTicketsByEventAndOpensTheEventsTickets() {
        program.openTab(R.string.menuItemStemXTickets)
        val holder = program.shown<TicketWalletFragment>().binding.ticketListHolder
        val names = { (0 until holder.childCount).map { holder.getChildAt(it).findViewById<TextView>(R.id.categoryText).text.toString() } }
        program.awaitUntil { holder.childCount == 3 }
        assertEquals(listOf("Winter Ball", "Winter Ball", "Summer Gala"), names())

        holder.getChildAt(0).findViewById<View>(R.id.rootLayout).performClick()
        program.idle()
        assertEquals(2, program.shown<StemXTicketFragment>().binding.viewPager.adapter!!.count)
    }

    @Test
    fun aStemXTicketsDetailsShowItsOwnDateVenueAndCode() {
        program.openTab(R.string.menuItemStemXTickets)
        val holder = program.shown<TicketWalletFragment>().binding.ticketListHolder
        program.awaitUntil { holder.childCount == 3 }
        holder.getChildAt(2).findViewById<View>(R.id.rootLayout).performClick()
        program.idle()
        val pages = program.shown<StemXTicketFragment>().binding.viewPager
        val ticket = StemxTicketContentBinding.bind(pages.getChildAt(0).findViewById(R.id.ticketLayout))
        assertEquals("Summer Gala", ticket.categoryText.text.toString())
        assertEquals(Date.from(Instant.parse("2031-07-01T19:00:00Z")).formatDate(), ticket.emailText.text.toString())
        assertEquals(listOf("Garden stage", "Varosmajor 1\n1122 Budapest"), listOf(ticket.descriptionText, ticket.eventAddress).map { it.text.toString() })
        assertEquals("SX2", program.readQrCode(ticket.barcodeImageView.drawable))
    }

    @Test
    fun theFeaturedScreenShowsTheShopsHighlightsAndOpensOne() {
        program.open("/jegyhueventsfeatured")
        val featured = program.shown<FeaturedListFragment>()
        val capital = featured.binding.primaryList
        val seen = featured.presenter.state.test()
        program.awaitUntil { capital.adapter!!.itemCount == 3 && capital.childCount > 0 }
        assertEquals(seen.values().toString(), 3, capital.adapter!!.itemCount)
        assertEquals("Opera Gala", EventDetailBinding.bind(capital.getChildAt(0)).nameView.text.toString())

        EventDetailBinding.bind(capital.getChildAt(0)).contentLayout.performClick()
        program.idle()
        val details = program.shown<EventDetailFragment>()
        program.awaitUntil { details.binding.titleText.text.isNotEmpty() }
        assertEquals("Opera Gala", details.binding.titleText.text.toString())
    }

    @Test
    fun theTop10ListShowsTheShopsToplistAndFiltersByCategory() {
        program.open("/jegyhueventstop10")
        val top10 = program.shown<EventsTop10Fragment>()
        val names = { top10.binding.eventListHolder.rows().map { CheckoutBinding.bind(it).priceView.text.toString() } }
        program.awaitUntil { names().size == 3 }
        assertEquals(listOf("Opera Gala", "Jazz by the River", "Hamlet"), names())

        val chips = top10.binding.filterChipGroup
        (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.single { it.text == "Theatre" }.performClick()
        program.awaitUntil { names().size == 1 }
        assertEquals(listOf("Hamlet"), names())
    }

    @Test
    fun searchingListsTheEventsWhoseNameMatches() {
        program.open("/jegyhueventssearch")
        val search = program.shown<EventsSearchFragment>()
        val input = program.activity.findViewById<EditText>(R.id.search_input)
        input.setText("river")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val names = { search.binding.eventsList.rows().map { CheckoutBinding.bind(it).priceView.text.toString() } }
        program.awaitUntil { names().isNotEmpty() }
        assertEquals(listOf("Jazz by the River"), names())
    }

    @Test
    fun theFilterFormCountsTheChosenCategorysEventsAndListsThem() {
        program.open("/jegyhueventsbrowser_form")
        val form = program.shown<EventBrowserFormFragment>().binding
        program.awaitUntil { form.category.adapter != null && form.category.adapter.count == 2 }
        form.category.onItemClickListener.onItemClick(ListView(program.activity), null, 1, 1)
        program.awaitUntil { form.eventCountLabel.visibility == View.VISIBLE && form.eventCountLabel.text.startsWith("1 ") }
        assertEquals("Theatre", form.category.text.toString())
        assertTrue(form.eventCountLabel.text.toString(), form.eventCountLabel.text.startsWith("1 "))

        form.submitButton.performClick()
        program.idle()
        val results = program.shown<BrowserResultFragment>().binding.itemList
        program.awaitUntil { results.childCount > 0 }
        assertEquals(listOf("Hamlet"), results.rows().map { CheckoutBinding.bind(it).priceView.text.toString() })
    }

    @Test
    fun aCategorysListShowsOnlyItsEvents() {
        program.open("/jegyhuevents", Bundle().apply { putString("event_category_name", "Concert"); putInt("event_category_id", 1) })
        val list = program.shown<CategoryEventsFragment>().binding.itemList
        program.awaitUntil { list.childCount == 2 }
        assertEquals(listOf("Opera Gala", "Jazz by the River"), list.rows().map { CheckoutBinding.bind(it).priceView.text.toString() })
    }

    @Test
    fun anEventsDetailsOfferItsDatesAndBuyingOpensTheShopThenTheSuccessScreen() {
        program.open("/jegyhuevent/202")
        val details = program.shown<EventDetailFragment>()
        program.awaitUntil { details.binding.listEvents.childCount == 1 }
        assertEquals("Jazz by the River", details.binding.titleText.text.toString())

        HeaderBinding.bind(details.binding.listEvents.getChildAt(0)).titleView.performClick()
        program.idle()
        val web = shadowOf(program.shown<TicketBuyWebViewFragment>().binding.webView)
        program.awaitUntil { web.lastLoadedUrl != null }
        val user = (UserModule.instance.userServiceApi.state.blockingFirst() as LoginState.LoggedIn).user
        assertEquals("https://tickets.example/program/202/302/?clientext_id=${user.externalId}", web.lastLoadedUrl.substringBefore("&lang="))

        web.webViewClient.onPageFinished(program.shown<TicketBuyWebViewFragment>().binding.webView, "https://tickets.example/order_confirmation/success")
        program.idle()
        program.shown<SuccessTicketFragment>()
    }

    @Test
    fun aDateRowReusedFromAComingSoonDateOffersBuyingAgain() {
        program.open("/jegyhuevent/202")
        val list = program.shown<EventDetailFragment>().binding.listEvents
        program.awaitUntil { list.childCount == 1 }
        val dates = list.adapter as app.ticketlist.TicketListAdapter
        val buyable = dates.data!!
        val row = dates.createViewHolder(list, 0)
        dates.setData(buyable.copy(events = buyable.events!!.map { it.copy(eventStatusId = 3) }))
        dates.onBindViewHolder(row, 0)
        dates.setData(buyable)
        dates.onBindViewHolder(row, 0)
        assertEquals("Buy ticket", HeaderBinding.bind(row.itemView).titleView.text.toString())
    }

    @Test
    fun eachProgramsDetailsShowItsOwnVenueAddressAndGallery() {
        val details = { id: Int ->
            program.open("/jegyhuevent/$id")
            program.shown<EventDetailFragment>().binding.also { program.awaitUntil { it.captionText.text.isNotEmpty() } }
        }
        val opera = details(201)
        assertEquals("Opera House, Budapest, Andrassy ut 22", opera.captionText.text.toString())
        assertEquals(2, opera.programGallery.adapter!!.count)

        val hamlet = details(203)
        assertEquals("City Theatre, Debrecen, Kossuth utca 10", hamlet.captionText.text.toString())
        assertEquals(null, hamlet.programGallery.adapter)
    }

    @Test
    fun myTicketsGroupTheShopsTicketsOfTheUserByEvent() {
        program.open("/jegyhuevents/tickets")
        val rows = program.shown<TicketListFragment>().binding.ticketListHolder
        val groups = { rows.rows().map { SummaryBinding.bind(it) } }
        program.awaitUntil { groups().size == 2 }
        assertEquals(listOf("Opera Gala" to "2", "Hamlet" to "1"), groups().map { it.titleText.text.toString() to it.valueText.text.toString() })

        groups().first().rootLayout.performClick()
        program.idle()
        assertEquals(2, program.shown<EventTicketListFragment>().binding.recyclerView.adapter!!.itemCount)
    }
}
